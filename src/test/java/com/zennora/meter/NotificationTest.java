/*
 * Checks when the app posts its weak-signal notification. Two triggers can post it, a Wi-Fi
 * connected broadcast and power connected, but only while connected at a level below a cutoff.
 * After one post, further triggers post nothing while the time stored in last_show_time blocks
 * them. connectedAt changes the rssi entry of CONNECTED, sendWifiConnected and sendPowerConnected
 * broadcast the two triggers, and notifications() reads what the shadow NotificationManager holds.
 */
package com.zennora.meter;

import static com.zennora.meter.AppTestSupport.CONNECTED;
import static com.zennora.meter.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.zennora.meter.activity.SplashActivity;
import com.zennora.meter.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * This works only because CONNECTED contains the text rssi=-58; without it the string would
     * come back unchanged.
     */
    private static String connectedAt(int rssi) {
        return CONNECTED.replace("rssi=-58", "rssi=" + rssi);
    }

    private void sendWifiConnected() {
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // The extra carries a NetworkInfo built as CONNECTED on TYPE_WIFI, which the receiver is
        // expected to read from a NETWORK_STATE_CHANGED broadcast.
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(intent);
        idle(10);
    }

    private void sendPowerConnected() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(10);
    }

    @Test
    public void weakWifiConnectionPostsNotificationThatOpensTheSplash() {
        AppTestSupport.start(connectedAt(-70), true);
        long before = System.currentTimeMillis();
        sendWifiConnected();
        assertEquals(1, shadowOf(notifications()).size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // The notification uses a custom RemoteViews layout, and applying it inflates real views
        // so the title and text can be read.
        View content = notification.contentView.apply(app, null);
        assertEquals(app.getString(R.string.app_name), ((TextView) content.findViewById(R.id.tv_title_notification)).getText().toString());
        assertEquals(app.getString(R.string.suggest_channel), ((TextView) content.findViewById(R.id.tv_notification_new_count)).getText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(PreferenceHelper.getInstance().getLong("last_show_time", 0) >= before);

        // the two-hour window is shared with the power receiver
        notifications().cancelAll();
        sendPowerConnected();
        sendWifiConnected();
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void powerConnectedOnWeakWifiPostsNotification() {
        AppTestSupport.start(connectedAt(-70), true);
        sendPowerConnected();
        assertEquals(1, shadowOf(notifications()).size());
        assertTrue(PreferenceHelper.getInstance().getLong("last_show_time", 0) > 0);
    }

    @Test
    public void postsOnlyBelowLevel76() {
        // Each pair is an RSSI and the number of notifications expected, and the step from -66 to
        // -67 is where posting begins. last_show_time is reset before each case so an earlier post
        // cannot block the next. It stays 0 exactly when nothing was posted.
        int[][] cases = {{-50, 0}, {-66, 0}, {-67, 1}, {-85, 1}, {-95, 1}};
        for (int[] rssiAndPosted : cases) {
            AppTestSupport.start(connectedAt(rssiAndPosted[0]), true);
            PreferenceHelper.getInstance().saveLong("last_show_time", 0);
            notifications().cancelAll();
            sendPowerConnected();
            assertEquals("rssi " + rssiAndPosted[0], rssiAndPosted[1], shadowOf(notifications()).size());
            assertEquals(rssiAndPosted[1] == 0, PreferenceHelper.getInstance().getLong("last_show_time", 0) == 0);
        }
    }

    @Test
    public void nothingWhenNotConnectedOrOnSdk24() {
        AppTestSupport.start("connected=false", true);
        sendPowerConnected();
        sendWifiConnected();
        assertEquals(0, shadowOf(notifications()).size());

        AppTestSupport.start(connectedAt(-70), true);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to N for one broadcast and restored in finally so later code sees the
        // real level. Nothing is posted under N, while the same broadcast afterwards posts one,
        // which also shows the N case left last_show_time free.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        try {
            sendWifiConnected();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(0, shadowOf(notifications()).size());
        sendWifiConnected();
        assertEquals(1, shadowOf(notifications()).size());
    }
}
