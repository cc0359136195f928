/*
 * Checks ad requests under Robolectric after AppTestSupport starts the app connected, with
 * location granted. One test makes a request for each registered unit key, one for an unknown key
 * and one with a null container. It expects exactly one failure callback for each known key and no
 * callback at all for the other two. Another test expects two ADError log entries after one
 * interstitial load call. The last checks that tapping scan with no interstitial loaded still
 * opens ScanResultActivity.
 */
package com.zennora.meter;

import static com.zennora.meter.AppTestSupport.CONNECTED;
import static com.zennora.meter.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.milavex.adsdk.WANAADModel;
import com.milavex.adsdk.listener.OnAdLoadedListener;
import com.zennora.meter.activity.MainActivity;
import com.zennora.meter.activity.ScanResultActivity;
import com.zennora.meter.manage.ad.InterMeMaiAd;
import com.zennora.meter.manage.ad.MeterAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Records the callbacks one request gets. */
    private static class Recorder implements OnAdLoadedListener {
        /**
         * Callbacks are kept in order, so a duplicate callback shows up as a second entry.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAdLoadFailed() {
            calls.add("failed");
        }

        @Override
        public void onAdLoaded() {
            calls.add("loaded");
        }

        @Override
        public void onAdClicked() {
            calls.add("clicked");
        }
    }

    @Test
    public void registeredUnitKeysReachTheAdServiceAndUnknownOnesNothing() {
        AppTestSupport.start(CONNECTED, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // Each key's index matches its recorder's; the first five keys are registered and the
        // sixth is not.
        String[] keys = {MeterAdManager.WIFI_INFO_KEY, MeterAdManager.SIGNAL_INFO_KEY, MeterAdManager.WIFI_INFOF_KEY,
                MeterAdManager.SCAN_KEY, MeterAdManager.SCANF_KEY, "unknown_key"};
        List<Recorder> recorders = new ArrayList<>();
        for (String key : keys) {
            Recorder recorder = new Recorder();
            recorders.add(recorder);
            MeterAdManager.getInstance().requestAd(main, new FrameLayout(main), key, WANAADModel.AD_MODEL_LIGHT_MIDDLE, false, recorder);
        }
        Recorder noContainer = new Recorder();
        MeterAdManager.getInstance().requestAd(main, null, MeterAdManager.WIFI_INFO_KEY, WANAADModel.AD_MODEL_LIGHT_MIDDLE, false, noContainer);
        // Runs 10 ms of queued main-looper work so the failure callbacks are delivered before the
        // checks.
        idle(10);
        for (int i = 0; i < 5; i++) {
            // The key is the assertion message, so a failure names the unit key that broke.
            assertEquals(keys[i], List.of("failed"), recorders.get(i).calls);
        }
        assertEquals(List.of(), recorders.get(5).calls);
        assertEquals(List.of(), noContainer.calls);
    }

    @Test
    public void failedMainInterstitialLoadsTheGeneralOne() {
        AppTestSupport.start(CONNECTED, true);
        InterMeMaiAd.getInstance().loadInterstitialAd();
        idle(10);
        // Two entries are expected, one for each failed load.
        assertEquals(2, ShadowLog.getLogsForTag("ADError").size());
    }

    @Test
    public void scanButtonMovesOnWhenNoInterstitialIsLoaded() {
        AppTestSupport.start(CONNECTED, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets start-up work run first, so any activity MainActivity starts by itself is queued
        // before the click.
        idle(1000);
        // Drops any activity started during start-up, so the next read returns the one the click
        // starts.
        shadowOf(main).getNextStartedActivity();
        main.onScanClick(null);
        assertEquals(ScanResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
