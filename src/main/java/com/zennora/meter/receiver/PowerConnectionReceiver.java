/*
 * Reacts to power-connected and battery-changed broadcasts. When the device is charging, is on
 * Wi-Fi, and no notification has been shown in the last two hours, it maps the connection's RSSI
 * to a 0..100 level. If that level is weak, it posts a NotifyManager notification and records the
 * time under "last_show_time".
 */
package com.zennora.meter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.zennora.meter.manage.NotifyManager;
import com.zennora.meter.util.PreferenceHelper;
import com.zennora.meter.util.WiFiUtil;

import java.util.Random;

public class PowerConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // && binds tighter than ||, so ACTION_POWER_CONNECTED alone counts as charging, while
        // ACTION_BATTERY_CHANGED counts only when EXTRA_PLUGGED is non-zero; any other action
        // gives false.
        boolean isCharging = Intent.ACTION_POWER_CONNECTED.equals(action) || Intent.ACTION_BATTERY_CHANGED.equals(action)
                && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        long lastShowTime = PreferenceHelper.getInstance().getLong("last_show_time", 0);

        // 7_200_000 ms is two hours, counted from the stored last_show_time, which defaults to 0
        // so the first check passes.
        if (isCharging && WiFiUtil.getConnectedWiFiInfo(context) != null && System.currentTimeMillis() - lastShowTime > 7_200_000) {
            try {
                int signalLevel = handleRssi(WiFiUtil.getConnectedWiFiInfo(context).getRssi());
                // Levels below 76 mean RSSI of -67 dBm or weaker: -67 shifts to -32 and gives (-2)
                // * 4 + 80 = 72, while -66 gives exactly 76.
                if (signalLevel < 76) {
                    // The time is saved before sending, so even a send that throws holds off the
                    // next attempt for two hours.
                    PreferenceHelper.getInstance().saveLong("last_show_time", System.currentTimeMillis());
                    NotifyManager manager = new NotifyManager();
                    manager.sendNotification(context);
                }
            } catch (Exception e) {
                // Any exception from the lookup, mapping or sending is printed and swallowed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps RSSI in dBm to a 0..100 level, offset by 35. Example: -60 dBm gives shiftedRssi = -25,
     * level 110 - 25 = 85; -70 gives shiftedRssi = -35, (-35 + 30) * 4 + 80 = 60. Below -90 dBm it
     * returns 0.
     */
    private int handleRssi(int rssi) {
        int level = 0;
        int shiftedRssi = rssi + 35;
        Random random = new Random();

        // RSSI of -35 dBm or stronger gives a random 99 or 100.
        if (shiftedRssi >= 0) {
            level = 100 - random.nextInt(2);
        } else {
            if (shiftedRssi >= -20) {
                // Integer division truncates toward zero: shiftedRssi = -7 gives -2 + 100 = 98.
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
