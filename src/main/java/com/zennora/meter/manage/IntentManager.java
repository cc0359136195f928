/*
 * Static helpers that open each app screen by building an explicit Intent for its activity class
 * and starting it from the given context. Only the signal-info screen receives data, and only the
 * scan-result screen can be opened for a result.
 */
package com.zennora.meter.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zennora.meter.activity.MainActivity;
import com.zennora.meter.activity.ScanResultActivity;
import com.zennora.meter.activity.SignalInfoActivity;
import com.zennora.meter.activity.SignalStrengthActivity;
import com.zennora.meter.activity.SplashActivity;
import com.zennora.meter.activity.WiFiInfoActivity;
import com.zennora.meter.data.WiFiSignalInfo;

public class IntentManager {

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void startSplashActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    public static void startWiFiInfoActivity(Context context) {
        Intent intent = new Intent(context, WiFiInfoActivity.class);
        context.startActivity(intent);
    }

    public static void startSignalStrengthActivity(Context context) {
        Intent intent = new Intent(context, SignalStrengthActivity.class);
        context.startActivity(intent);
    }

    public static void startSignalInfoActivity(Context context, WiFiSignalInfo signalInfo) {
        Intent intent = new Intent(context, SignalInfoActivity.class);
        // The receiving screen must read the object back under this same "signal_info" key.
        intent.putExtra("signal_info", signalInfo);
        context.startActivity(intent);
    }

    public static void startScanResultActivity(Context context) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        context.startActivity(intent);
    }

    public static void startScanResultActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        // Takes an Activity because the result comes back to that activity's onActivityResult,
        // tagged with requestCode so the caller can tell it apart from other results.
        context.startActivityForResult(intent, requestCode);
    }
}
