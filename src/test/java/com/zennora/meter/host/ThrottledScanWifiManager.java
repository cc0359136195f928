package com.zennora.meter.host;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * Part of the device stand-in. Robolectric answers every scan request with an immediate results
 * broadcast, and the app asks for a new scan on every result, which never ends; this radio declines
 * new scans, as a throttled device does, and keeps the results it holds. A finished scan is a
 * SCAN_RESULTS_AVAILABLE broadcast sent by the caller.
 */
@Implements(WifiManager.class)
public class ThrottledScanWifiManager extends ShadowWifiManager {
    @Implementation
    @Override
    protected boolean startScan() {
        return false;
    }
}
