/*
 * Checks ScanResultActivity. Its signal and traffic charts gain a point each second, taken from
 * the connection level and from changes in the TrafficStats totals. The timer pauses while the
 * screen is stopped and resumes on restart. Its buttons open the signal and info screens or finish
 * with RESULT_OK, and formatSpeed scales byte rates. set and newest read a chart's data set and
 * its last Y value, and tick sleeps real time because the timer does not follow Robolectric's
 * clock.
 */
package com.zennora.meter;

import static com.zennora.meter.AppTestSupport.CONNECTED;
import static com.zennora.meter.AppTestSupport.idle;
import static com.zennora.meter.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.zennora.meter.activity.ScanResultActivity;
import com.zennora.meter.activity.SignalStrengthActivity;
import com.zennora.meter.activity.WiFiInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class ScanResultScreenTest {

    /**
     * Index 0 of the traffic chart is download and index 1 is upload, as the labels checked below
     * show.
     */
    private static LineDataSet set(Activity activity, int chartId, int index) {
        return ((LineChart) activity.findViewById(chartId)).getData().getDataSetByIndex(index);
    }

    private static float newest(LineDataSet set) {
        return set.getEntryForIndex(set.getEntryCount() - 1).getY();
    }

    /** Waits for the screen's one-second timer (real time) and runs what it posted. */
    private static void tick(long millis) throws InterruptedException {
        Thread.sleep(millis);
        idle(10);
    }

    @Test
    public void chartsFollowSignalAndTrafficEverySecond() throws InterruptedException {
        AppTestSupport.start(CONNECTED, true);
        // The totals are set before setup so the first tick measures a change of zero.
        ShadowTrafficStats.setTotalRxBytes(100_000);
        ShadowTrafficStats.setTotalTxBytes(50_000);
        ActivityController<ScanResultActivity> controller = Robolectric.buildActivity(ScanResultActivity.class).setup();
        ScanResultActivity scan = controller.get();
        assertEquals("HomeNet", text(scan, R.id.tv_wifi_name));
        tick(500);
        LineDataSet signal = set(scan, R.id.signal_chart, 0);
        LineDataSet down = set(scan, R.id.traffic_chart, 0);
        LineDataSet up = set(scan, R.id.traffic_chart, 1);
        assertEquals(0f, newest(down), 0f);

        // 600 B down counts, 200 B up is under the 258 B floor
        ShadowTrafficStats.setTotalRxBytes(100_600);
        ShadowTrafficStats.setTotalTxBytes(50_200);
        tick(1000);
        // The signal set holds 20 entries and each traffic set 60. The traffic counts stay at 60
        // as points arrive, so the oldest point drops off the front.
        assertEquals(20, signal.getEntryCount());
        assertEquals(60, down.getEntryCount());
        assertEquals(60, up.getEntryCount());
        // -58 dBm gives 87, which appears both as the newest point and in the label, and a zero
        // rate is labelled 0 b/s.
        assertEquals(87f, newest(signal), 0f);
        assertEquals(scan.getString(R.string.signal_intensity) + ":87%", signal.getLabel());
        assertTrue(newest(down) > 0);
        assertEquals(scan.getString(R.string.wifi_download_speed) + ":" + scan.formatSpeed(newest(down)), down.getLabel());
        assertEquals(0f, newest(up), 0f);
        assertEquals(scan.getString(R.string.wifi_upload_speed) + ":0 b/s", up.getLabel());

        // 400 B down is under the 512 B floor, 300 B up counts
        ShadowTrafficStats.setTotalRxBytes(101_000);
        ShadowTrafficStats.setTotalTxBytes(50_500);
        tick(1000);
        assertEquals(0f, newest(down), 0f);
        assertTrue(newest(up) > 0);
        assertEquals(60, down.getEntryCount());

        controller.pause().stop();
        // The x of the last signal entry stays put during 1.2 s stopped and moves by exactly one
        // after restart. So one point is added per tick and none while stopped.
        float lastX = signal.getEntryForIndex(19).getX();
        tick(1200);
        assertEquals(lastX, signal.getEntryForIndex(19).getX(), 0f);
        controller.restart();
        tick(300);
        assertEquals(lastX + 1, signal.getEntryForIndex(19).getX(), 0f);
        controller.pause().stop().destroy();
    }

    @Test
    public void buttonsOpenScreensAndBackReturnsOk() {
        AppTestSupport.start(CONNECTED, true);
        ActivityController<ScanResultActivity> controller = Robolectric.buildActivity(ScanResultActivity.class).setup();
        ScanResultActivity scan = controller.get();
        // After three seconds the strength card, the device list and the ad container are all
        // visible.
        idle(3000);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.cv_signal_strength).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.lv_device_detail).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.cv_ad_container).getVisibility());

        scan.onSignalStrengthClick(null);
        assertEquals(SignalStrengthActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        scan.onWiFiInfoClick(null);
        assertEquals(WiFiInfoActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // The device detail button finishes the screen with RESULT_OK instead of starting another
        // screen.
        scan.onDeviceDetailClick(null);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        controller.pause().stop().destroy();
    }

    @Test
    public void formatSpeedScalesByKilobyte() {
        AppTestSupport.start(CONNECTED, true);
        // formatSpeed is called on an activity that was only built, not set up. 1000 stays in
        // bytes with a grouping comma, 1536 becomes 1.5 Kb, and 3 × 1024 × 1024 becomes 3 Mb.
        ScanResultActivity scan = Robolectric.buildActivity(ScanResultActivity.class).get();
        assertEquals("1,000 b/s", scan.formatSpeed(1000));
        assertEquals("1.5 Kb/s", scan.formatSpeed(1536));
        assertEquals("3 Mb/s", scan.formatSpeed(3 * 1024 * 1024));
    }
}
