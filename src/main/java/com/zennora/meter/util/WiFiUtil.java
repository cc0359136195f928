/*
 * Reads facts about the current Wi-Fi connection, with isWifiConnected as the gate.
 * getConnectedWiFiInfo returns WifiManager's connection info only when the active network is a
 * connected Wi-Fi one. The SSID, speed and IP helpers build on it and return "" or 0 when it is
 * null.
 */
package com.zennora.meter.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the connected Wi-Fi network.
 */
public class WiFiUtil {

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Needs an active network that is both of Wi-Fi type and connected; a Wi-Fi network that
        // is still connecting gives false.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected();
    }

    /**
     * Null when Wi-Fi is not connected.
     */
    public static WifiInfo getConnectedWiFiInfo(Context context) {
        if (!isWifiConnected(context)) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * The SSID without its quotes; "" when not connected or unknown.
     */
    public static String getConnectedSsid(Context context) {
        WifiInfo wifiInfo = getConnectedWiFiInfo(context);
        // Android reports "<unknown ssid>" when the name is hidden from the app, for example
        // without location permission, so that value is treated as no name.
        if (wifiInfo == null || wifiInfo.getSSID() == null || "<unknown ssid>".equals(wifiInfo.getSSID())) {
            return "";
        }
        return SignalManager.removeDoubleQuotes(wifiInfo.getSSID());
    }

    /**
     * Link speed in Mbps, 0 when not connected.
     */
    public static int getSpeed(Context context) {
        WifiInfo wifiInfo = getConnectedWiFiInfo(context);
        return wifiInfo == null ? 0 : wifiInfo.getLinkSpeed();
    }

    public static int getChannelByFrequency(int frequency) {
        // For example, 2437 gives (2437 - 2407) / 5 = 6 and 5180 gives 36; frequencies outside
        // both bands give 0.
        return ChannelUtils.getChannelInfoByFrequency(frequency).channel;
    }

    public static String getWifiIPAddress(Context context) {
        WifiInfo wifiInfo = getConnectedWiFiInfo(context);
        // The int holds the first octet in its low byte, so long2ip reads it from the low byte up.
        return wifiInfo == null ? "" : Utils.long2ip(wifiInfo.getIpAddress());
    }
}
