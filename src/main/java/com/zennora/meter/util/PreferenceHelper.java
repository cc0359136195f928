/*
 * Reads and writes boolean, int and long values in one private preferences file, through a single
 * eagerly made instance. Each call looks the file up again from WiFiSignalApplication's static
 * context, so that context must be set before first use. Writes use apply, which updates the
 * in-memory values at once and saves to disk in the background.
 */
package com.zennora.meter.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennora.meter.WiFiSignalApplication;

/**
 * The app's one preferences file, in the application context.
 */
public class PreferenceHelper {

    private static final String PREFERENCES_NAME = "wifi_signal_meter";

    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * getSharedPreferences returns the same cached object for the same name, so looking it up on
     * every call is cheap.
     */
    private SharedPreferences preferences() {
        return WiFiSignalApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // defValue is returned when the key has never been saved.
        return preferences().getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public void saveLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }
}
