package com.zennora.meter.util;

import android.util.Log;

/**
 * App logging, and the date from which ads and cross-promotion may show.
 */
public class Logcat {

    /**
     * 2021-08-01 00:00 UTC, before this version's release.
     */
    private static final long NORMAL_START_TIME = 1627776000000L;

    private static boolean mDebug;

    private static String mTag = "Logcat";

    public static void init(boolean debug, String tag) {
        mDebug = debug;
        mTag = tag;
    }

    public static void e(String msg) {
        if (mDebug) {
            Log.e(mTag, msg);
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (mDebug) {
            Log.e(mTag, msg, throwable);
        }
    }

    /**
     * Whether ads and cross-promotion may show: true once the clock is past the start date.
     */
    public static boolean isNormalTime() {
        return System.currentTimeMillis() > NORMAL_START_TIME;
    }
}
