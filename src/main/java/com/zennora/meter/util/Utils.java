package com.zennora.meter.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

public class Utils {

    /**
     * System property naming the public-IP lookup address; runs and tests point it at a server on
     * this machine.
     */
    public static final String NET_IP_URL_PROPERTY = "meter.netip.url";

    private static final String NET_IP_URL = "https://api.ipify.org";

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private static final String STORE_ID = "com.zennora.signal.wifisignalmeter.wifisignalbooster";

    /**
     * Android keeps an IPv4 address in an int with the first octet in the low byte: 0x0101A8C0
     * gives 192.168.1.1.
     */
    public static String long2ip(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_PAGE + STORE_ID);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Launches the app when it is installed, else opens its store page (the store app, else the
     * browser).
     */
    public static void startAppbyPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName));
            }
        }
        context.startActivity(intent);
    }

    /**
     * The MAC address WifiInfo reports, unless it is Android's 02:00:00:00:00:00 placeholder; then
     * wlan0's hardware address; else "".
     */
    public static String getMyMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String mac = wifiInfo == null ? null : wifiInfo.getMacAddress();
        if (mac != null && !"02:00:00:00:00:00".equals(mac)) {
            return mac;
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if ("wlan0".equalsIgnoreCase(networkInterface.getName()) && address != null) {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : address) {
                        builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02x", b));
                    }
                    return builder.toString();
                }
            }
        } catch (Exception e) {
            Logcat.e("getMyMacAddress", e);
        }
        return "";
    }

    /**
     * Asks the lookup address for this device's public IP; "" on any failure. Blocks: call it off
     * the main thread.
     */
    public static String getNetIp() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(NET_IP_URL_PROPERTY, NET_IP_URL)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "";
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8").trim();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Logcat.e("getNetIp", e);
            return "";
        }
    }
}
