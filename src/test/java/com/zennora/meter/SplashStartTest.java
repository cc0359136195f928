/*
 * Checks under Robolectric that the splash screen moves on to the main screen after a two-second
 * delay and finishes itself, and that pressing back on it leaves the app without starting
 * anything; each test first prepares the app through AppTestSupport.start with the connected Wi-Fi
 * state.
 */
package com.zennora.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zennora.meter.activity.MainActivity;
import com.zennora.meter.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void splashMovesOnToMainScreenAfterTwoSeconds() {
        AppTestSupport.start(AppTestSupport.CONNECTED, true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();

        // 1.9 s of virtual time is still under the two seconds, so nothing may have been started
        // yet; peek leaves the queue of started intents untouched.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(null, Shadows.shadowOf(splash).peekNextStartedActivity());

        // Another 0.2 s brings the total to 2.1 s, past the delay, so the main screen's intent
        // must now be queued.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashLeavesTheApp() {
        AppTestSupport.start(AppTestSupport.CONNECTED, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        // Idling well past the two-second delay shows that after back no activity is ever started.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(null, Shadows.shadowOf(splash).peekNextStartedActivity());
    }
}
