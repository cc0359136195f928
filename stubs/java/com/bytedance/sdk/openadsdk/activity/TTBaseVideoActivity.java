/*
 * Stand-in for the Pangle ad SDK's video activity (not served by the registry): the app only
 * tests whether a screen is one.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTBaseVideoActivity extends Activity {
}
