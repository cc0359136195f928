/*
 * Checks what the upgrade screen does when the app returns to the foreground: after twelve seconds
 * away a progress dialog appears and then the scan screen starts, while after eight seconds
 * neither happens. stopAndComeBackAfter starts the app and drives a ProActivity through pause and
 * stop. It then moves the application's private lastStopTime back by the given amount and restarts
 * the activity, so the app's own wall-clock check sees that gap.
 */
package com.zennora.meter;

import static com.zennora.meter.AppTestSupport.CONNECTED;
import static com.zennora.meter.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.zennora.meter.activity.ProActivity;
import com.zennora.meter.activity.ScanResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The app reads the wall clock, which Robolectric does not move: time away is simulated by moving
 * the recorded stop time back.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundReturnTest {

    private static ActivityController<ProActivity> stopAndComeBackAfter(long millis) throws ReflectiveOperationException {
        AppTestSupport.start(CONNECTED, true);
        ActivityController<ProActivity> controller = Robolectric.buildActivity(ProActivity.class).setup();
        controller.pause().stop();
        // lastStopTime is private to the application class, so reflection reads it and writes it
        // back reduced by millis. This must run after stop(), which the tests rely on to record
        // the time, and before restart(), where the gap is judged.
        Field lastStopTime = WiFiSignalApplication.class.getDeclaredField("lastStopTime");
        lastStopTime.setAccessible(true);
        WiFiSignalApplication app = WiFiSignalApplication.getContext();
        lastStopTime.setLong(app, lastStopTime.getLong(app) - millis);
        return controller.restart().resume();
    }

    @Test
    public void returnAfterTwelveSecondsShowsLoadingThenScanScreen() throws ReflectiveOperationException {
        ActivityController<ProActivity> controller = stopAndComeBackAfter(12_000);
        // The dialog is expected to be showing at 300 ms and gone by 700 ms, by which point
        // ScanResultActivity has been started.
        idle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(400);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ScanResultActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returnAfterEightSecondsDoesNothing() throws ReflectiveOperationException {
        ActivityController<ProActivity> controller = stopAndComeBackAfter(8_000);
        idle(1000);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }
}
