/*
 * Turns key=value text describing a Wi-Fi connection into what Robolectric's WifiManager and
 * ConnectivityManager report: connection info, active network info, DHCP info and scan results.
 * load reads a file as UTF-8 and hands its text to apply, which parses every line and then writes
 * all the shadows in one pass, so a later call replaces the earlier state. Addresses go into the
 * DHCP fields through toInt.
 */
package com.zennora.meter.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device stand-in: loads a Wi-Fi state written as key=value lines (see stubs/wifi-state.txt)
 * into Robolectric's WifiManager and ConnectivityManager shadows.
 */
public final class WifiState {
    private WifiState() {
    }

    public static void load(Path file) throws IOException {
        apply(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    public static void apply(String text) {
        Map<String, String> values = new HashMap<>();
        List<ScanResult> scanResults = new ArrayList<>();
        // Blank lines and lines starting with # are skipped; every other line must contain '=',
        // since otherwise indexOf gives -1 and substring throws. A repeated key keeps its last
        // value.
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String key = line.substring(0, line.indexOf('=')).trim();
            String value = line.substring(line.indexOf('=') + 1).trim();
            if (key.equals("scan")) {
                // A scan line holds five |-separated fields: SSID, BSSID, capabilities, level and
                // frequency, e.g. scan=Cafe|<bssid>|[ESS]|-60|2412; the bar is escaped because
                // split takes a regex, and fewer than five fields throw.
                String[] parts = value.split("\\|");
                ScanResult scanResult = new ScanResult();
                scanResult.SSID = parts[0];
                scanResult.BSSID = parts[1];
                scanResult.capabilities = parts[2];
                scanResult.level = Integer.parseInt(parts[3]);
                scanResult.frequency = Integer.parseInt(parts[4]);
                scanResults.add(scanResult);
            } else {
                values.put(key, value);
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing key or any value other than true, in any case, means disconnected.
        boolean connected = Boolean.parseBoolean(values.get("connected"));
        wifiManager.setWifiEnabled(true);

        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadowInfo = shadowOf(wifiInfo);
        if (connected) {
            shadowInfo.setSSID(values.get("ssid"));
            shadowInfo.setBSSID(values.get("bssid"));
            shadowInfo.setRssi(Integer.parseInt(values.getOrDefault("rssi", "-127")));
            shadowInfo.setFrequency(Integer.parseInt(values.getOrDefault("frequency", "0")));
            shadowInfo.setLinkSpeed(Integer.parseInt(values.getOrDefault("link_speed", "0")));
            shadowInfo.setInetAddress(address(values.getOrDefault("ip", "0.0.0.0")));
        }
        if (values.containsKey("mac")) {
            shadowInfo.setMacAddress(values.get("mac"));
        }
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);

        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detailed = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // The active network is always Wi-Fi and available; only its state follows connected.
        shadowOf(connectivityManager).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));

        DhcpInfo dhcpInfo = new DhcpInfo();
        // When disconnected every DHCP field stays 0.
        if (connected) {
            dhcpInfo.ipAddress = toInt(values.getOrDefault("ip", "0.0.0.0"));
            dhcpInfo.gateway = toInt(values.getOrDefault("gateway", "0.0.0.0"));
            dhcpInfo.netmask = toInt(values.getOrDefault("netmask", "0.0.0.0"));
            dhcpInfo.dns1 = toInt(values.getOrDefault("dns1", "0.0.0.0"));
            dhcpInfo.dns2 = toInt(values.getOrDefault("dns2", "0.0.0.0"));
        }
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
        shadowOf(wifiManager).setScanResults(scanResults);
    }

    private static InetAddress address(String dotted) {
        try {
            // A dotted literal is parsed without a DNS lookup; text that cannot be resolved
            // becomes an IllegalArgumentException carrying that text.
            return InetAddress.getByName(dotted);
        } catch (IOException e) {
            throw new IllegalArgumentException(dotted, e);
        }
    }

    /**
     * Android's order: the first octet in the low byte.
     */
    static int toInt(String dotted) {
        byte[] bytes = address(dotted).getAddress();
        return (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
    }
}
