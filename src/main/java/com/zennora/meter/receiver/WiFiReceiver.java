/*
 * Listens for Wi-Fi network-state broadcasts. Once connected, with no notification in the last two
 * hours, it posts a NotifyManager notification if the connection's RSSI maps to a weak level. It
 * shares the "last_show_time" preference with PowerConnectionReceiver, so a notification from
 * either receiver holds off both for two hours.
 */
package com.zennora.meter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.zennora.meter.manage.NotifyManager;
import com.zennora.meter.util.PreferenceHelper;
import com.zennora.meter.util.WiFiUtil;

import java.util.Random;

/**
 * 监听WIFI 连接状态
 */
public class WiFiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only Android 7.0 (API 24) is skipped; every other version goes on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            return;
        }
        if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            long lastShowTime = PreferenceHelper.getInstance().getLong("last_show_time", 0);

            // Only the CONNECTED state counts, and 7_200_000 ms is two hours since the stored
            // time.
            if (info.getState().equals(NetworkInfo.State.CONNECTED) && System.currentTimeMillis() - lastShowTime > 7_200_000) {
                try {
                    int signalLevel = handleRssi(WiFiUtil.getConnectedWiFiInfo(context).getRssi());
                    // Same threshold as PowerConnectionReceiver: RSSI of -67 dBm or weaker gives a
                    // level under 76.
                    if (signalLevel < 76) {
                        PreferenceHelper.getInstance().saveLong("last_show_time", System.currentTimeMillis());
                        NotifyManager manager = new NotifyManager();
                        manager.sendNotification(context);
                    }
                } catch (Exception e) {
                    // Exceptions are printed, and the broadcast ends without a notification.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same piecewise RSSI-to-level mapping as PowerConnectionReceiver. For example, -75 dBm shifts
     * to -40, becomes -10 after adding 30, and gives -10 * 4 + 80 = 40; below -90 dBm the level
     * stays 0.
     */
    private int handleRssi(int rssi) {
        int level = 0;
        int shiftedRssi = rssi + 35;
        Random random = new Random();

        if (shiftedRssi >= 0) {
            level = 100 - random.nextInt(2);
        } else {
            if (shiftedRssi >= -20) {
                level = shiftedRssi / 3 + 100;
            } else {
                if (shiftedRssi >= -30) {
                    level = 110 + shiftedRssi;
                } else {
                    if (shiftedRssi >= -45) {
                        shiftedRssi += 30;
                        level = shiftedRssi * 4 + 80;
                    } else {
                        if (shiftedRssi >= -55) {
                            level = (shiftedRssi + 45) * 2 + 20;
                        }
                    }
                }
            }
        }
        return level;
    }
}
