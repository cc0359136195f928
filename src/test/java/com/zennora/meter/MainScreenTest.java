/*
 * Drives MainActivity through its main behaviours under Robolectric: the connected network's
 * fields, the automatic scan behind a progress dialog, and the RSSI-to-percent mapping. It also
 * covers the not-connected tip dialog, a denied permission, the menu, and the rate dialog reached
 * through the splash screen. Each test starts with AppTestSupport.start and then builds the
 * screen. Signal changes go through setRssi, which edits the shadow WifiInfo and broadcasts
 * RSSI_CHANGED_ACTION so the screen's receiver reads the new level.
 */
package com.zennora.meter;

import static com.zennora.meter.AppTestSupport.CONNECTED;
import static com.zennora.meter.AppTestSupport.idle;
import static com.zennora.meter.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zennora.meter.activity.MainActivity;
import com.zennora.meter.activity.ScanResultActivity;
import com.zennora.meter.activity.SplashActivity;
import com.zennora.meter.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Sets the level on the shadow WifiInfo and then sends RSSI_CHANGED_ACTION so registered
     * receivers react. The short idle follows so that delivery has run before the caller reads any
     * view.
     */
    private static void setRssi(int rssi) {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ShadowWifiInfo info = shadowOf(wifiManager.getConnectionInfo());
        info.setRssi(rssi);
        app.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
        idle(10);
    }

    @Test
    public void connectedNetworkShowsItsFieldsThenScansAndTipsOnReturn() {
        AppTestSupport.start(CONNECTED, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("HomeNet", text(main, R.id.tv_wifi_ssid));
        assertEquals("A4:2B:B0:11:22:33", text(main, R.id.tv_mac));
        assertEquals("72 Mbps", text(main, R.id.tv_speed));
        assertEquals("2437 MHz", text(main, R.id.tv_frequency));
        assertEquals("6", text(main, R.id.tv_channel));
        assertEquals("192.168.1.23", text(main, R.id.tv_ip));

        // After setup a progress dialog is showing at 300 ms and hidden by 700 ms, and
        // ScanResultActivity has been started for a result with request code 10001. That request
        // is kept so a result can be fed back later.
        idle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(400);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanResultActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(10001, scan.requestCode);

        // -58 dBm, the level in CONNECTED, reads as 87 percent, and -70 reads as 60.
        idle(600);
        assertEquals("-58 dbm", text(main, R.id.tv_signal));
        assertEquals("-58 dbm", text(main, R.id.tv_current_signal));
        assertEquals("87", text(main, R.id.tv_signal_percent));
        setRssi(-70);
        assertEquals("60", text(main, R.id.tv_signal_percent));
        assertEquals("-70 dbm", text(main, R.id.tv_current_signal));

        // Once the screen is paused, a later RSSI change must not reach the percent view, so it
        // still reads 60 after 2.5 s.
        controller.pause();
        setRssi(-80);
        idle(2500);
        assertEquals("60", text(main, R.id.tv_signal_percent));

        // Returning RESULT_OK for the scan request makes the screen show the move tip as a toast.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, null);
        idle(800);
        assertEquals(main.getString(R.string.main_move_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signalPercentFollowsTheRssiBands() {
        AppTestSupport.start(CONNECTED, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1300);
        // Each pair is an RSSI and the percent expected for it. At -35 either 99 or 100 is
        // accepted, and at -90 and below the percent is 0.
        int[][] bands = {{-35, 100}, {-55, 94}, {-65, 80}, {-70, 60}, {-80, 20}, {-85, 10}, {-90, 0}, {-95, 0}};
        for (int[] band : bands) {
            setRssi(band[0]);
            int percent = Integer.parseInt(text(main, R.id.tv_signal_percent));
            if (band[0] == -35) {
                assertTrue(percent == 99 || percent == 100);
            } else {
                assertEquals("rssi " + band[0], band[1], percent);
            }
        }
    }

    @Test
    public void notConnectedHidesSsidAndTipDialogOpensThePicker() {
        // With the network not connected, a resolver entry for the picker action is added so the
        // picker intent resolves to an activity in the shadow package manager.
        AppTestSupport.start("connected=false", true);
        Context app = RuntimeEnvironment.getApplication();
        Intent picker = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = "com.android.settings";
        resolveInfo.activityInfo.name = "WifiPickerActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(picker, resolveInfo);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // When not connected, the SSID view is gone and an AlertDialog with the connect tip is
        // showing. Its positive button is expected to start the picker action.
        assertEquals(View.GONE, main.findViewById(R.id.tv_wifi_ssid).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.wifi_connect_tip), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedLocationPermissionShowsTheToast() {
        // Passing false as the second argument leads the screen to request fine location.
        // Answering that request with DENIED must show the permission toast. A second later,
        // exactly one REQUEST_PERMISSIONS intent has been started and nothing else.
        AppTestSupport.start(CONNECTED, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.wifi_permission), ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void menuAboutShowsVersionAndHidesTheDotForGood() {
        AppTestSupport.start(CONNECTED, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
        Toolbar titleBar = main.findViewById(R.id.title_bar);
        assertTrue(titleBar.getMenu().findItem(R.id.menu_no_ad).isVisible());
        assertTrue(titleBar.getMenu().findItem(R.id.menu_empty_folder).isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_dot).getVisibility());

        // Opening About shows the version and hides the menu dot. The hidden state is stored under
        // is_menu_dot_show, so a freshly built MainActivity also starts with the dot gone.
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_about));
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Version 1.1.8", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.view_dot).getVisibility());
        assertFalse(PreferenceHelper.getInstance().getBoolean("is_menu_dot_show", true));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.view_dot).getVisibility());
        // Share us is expected to start a chooser intent.
        shadowOf(again).clickMenuItem(R.id.menu_share_us);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void secondForegroundEntryShowsRateDialogWhoseDismissalStartsTheScan() {
        AppTestSupport.start(CONNECTED, true);
        // With rate_show_times at 1, the splash raises it to 2 during setup. The intent the splash
        // starts after about two seconds is used to build MainActivity, so the screen sees how it
        // was entered.
        PreferenceHelper.getInstance().saveInt("rate_show_times", 1);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(2, PreferenceHelper.getInstance().getInt("rate_show_times", 0));
        idle(2100);
        Intent toMain = shadowOf(splash.get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        splash.pause().stop().destroy();

        // About 600 ms after MainActivity opens, the rate dialog is showing and no scan has
        // started yet. Closing it with im_close leads to ScanResultActivity within 800 ms and
        // raises rate_show_times to 3.
        idle(600);
        assertNotNull(main.findViewById(android.R.id.content));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(R.id.tv_rate_good));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        rate.findViewById(R.id.im_close).performClick();
        idle(800);
        assertEquals(ScanResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, PreferenceHelper.getInstance().getInt("rate_show_times", 0));
    }
}
