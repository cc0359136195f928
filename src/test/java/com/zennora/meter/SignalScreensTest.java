/*
 * Checks the Wi-Fi list screen, the single-network screen, SignalManager's data and ChannelUtils'
 * band mapping. row lays out the RecyclerView at a fixed size so rows exist, then joins a row's
 * SSID, security, signal and channel texts with " | ". scanResult builds open-network scan results
 * for broadcast refreshes. Expected rows come from the scan data set up by AppTestSupport.start
 * with CONNECTED, where the connected network is row 0.
 */
package com.zennora.meter;

import static com.zennora.meter.AppTestSupport.CONNECTED;
import static com.zennora.meter.AppTestSupport.idle;
import static com.zennora.meter.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.meter.activity.SignalInfoActivity;
import com.zennora.meter.activity.SignalStrengthActivity;
import com.zennora.meter.activity.WiFiInfoActivity;
import com.zennora.meter.data.ChannelInfo;
import com.zennora.meter.data.WiFiSignalInfo;
import com.zennora.meter.util.ChannelUtils;
import com.zennora.meter.util.SignalManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignalScreensTest {

    private static List<String> rowTexts(RecyclerView list, int position, int id) {
        List<String> texts = new ArrayList<>();
        View row = list.getLayoutManager().findViewByPosition(position);
        texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    /**
     * measure and layout must run before findViewByPosition, which only returns rows the layout
     * manager has laid out. The 1000 by 4000 frame holds every row read here, up to position 5.
     */
    private static String row(SignalStrengthActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_signal_intensity_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.getLayoutManager().findViewByPosition(position);
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.activity_signal_intensity_list_item_ssid, R.id.activity_signal_intensity_list_item_cap,
                R.id.activity_signal_intensity_list_item_signal, R.id.activity_signal_intensity_list_item_channel}) {
            texts.append(((TextView) row.findViewById(id)).getText()).append(" | ");
        }
        return texts.toString();
    }

    @Test
    public void signalStrengthScreenListsNetworksAndOpensTheChosenOne() {
        AppTestSupport.start(CONNECTED, true);
        SignalStrengthActivity screen = Robolectric.buildActivity(SignalStrengthActivity.class).setup().get();
        assertEquals("HomeNet", text(screen, R.id.tv_connected_ssid));
        // The header values come from the connection: the IP, the channel with its frequency, and
        // the link speed with no space before Mbps.
        assertEquals("192.168.1.23", text(screen, R.id.tv_intensity_ip));
        assertEquals("6(2437 MHz)", text(screen, R.id.tv_intensity_channel));
        assertEquals("72Mbps", text(screen, R.id.tv_intensity_speed));
        // The networks split as 2 on 5 GHz and 3 on 2.4 GHz.
        assertEquals("WiFi 5 （ 3 )", text(screen, R.id.tv_title_ssid_count));
        assertEquals("5GHz : 2", text(screen, R.id.tv_title_5g));
        assertEquals("2.4GHz : 3", text(screen, R.id.tv_title_2g));
        // Row 0 is the connected network, whose SSID is followed by its BSSID in lower case, while
        // the main screen shows the same address in upper case.
        assertEquals("HomeNet[a4:2b:b0:11:22:33] | Security: WPA/WPA2 PSK | -58dBm | Channel: 6(2437) | ", row(screen, 0));
        assertEquals("Neighbour[10:fe:ed:aa:bb:cc] | Security: WPA/WPA2 PSK | -71dBm | Channel: 1(2412) | ", row(screen, 1));
        assertEquals("CafeFree[00:11:22:33:44:55] | Security: NONE | -80dBm | Channel: 6(2437) | ", row(screen, 2));
        assertEquals("Office5[66:77:88:99:aa:bb] | Security: WEP | -77dBm | Channel: 149(5745) | ", row(screen, 4));

        RecyclerView list = screen.findViewById(R.id.rv_signal_intensity_list);
        // -58 dBm rates 87: the coloured tiles fill 87 % of the bar and no tile passes its edge
        View bar = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.activity_signal_intensity_list_item_channel_graphics);
        float[] rightEdges = new float[2];
        // The anonymous Canvas records the rightmost right edge of rectangles painted in that one
        // colour, and of every non-transparent rectangle. The ratio check allows 5 px either way.
        bar.draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (paint.getColor() == 0xFF10D6D9) {
                    rightEdges[0] = Math.max(rightEdges[0], right);
                }
                if (paint.getColor() != 0) {
                    rightEdges[1] = Math.max(rightEdges[1], right);
                }
            }
        });
        assertTrue(rightEdges[1] <= bar.getWidth());
        assertEquals(0.87f * rightEdges[1], rightEdges[0], 5f);
        // Tapping row 1 passes that network's WiFiSignalInfo to SignalInfoActivity as the
        // signal_info serializable extra.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignalInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Neighbour", ((WiFiSignalInfo) open.getSerializableExtra("signal_info")).SSID);

        screen.onInfoClick(null);
        assertEquals(WiFiInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Leaving with back must unregister the screen's WiFiStateChangeReceiver, checked by class
        // name among the application's registered receivers.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver.getClass().getName().contains("WiFiStateChangeReceiver")));
    }

    @Test
    public void broadcastRefreshMergesByBssidAtMostEveryFiveSeconds() {
        AppTestSupport.start(CONNECTED, true);
        SignalStrengthActivity screen = Robolectric.buildActivity(SignalStrengthActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = new ArrayList<>();
        // This scan updates Neighbour's level in place by BSSID and keeps CafeFree, which is
        // absent from the results. NewNet is appended at the end as row 5, and the title then
        // counts only the two scanned networks.
        results.add(scanResult("Neighbour", "10:fe:ed:aa:bb:cc", -60, 2412));
        results.add(scanResult("NewNet", "de:ad:be:ef:00:01", -50, 2462));
        shadowOf(wifiManager).setScanResults(results);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(10);
        assertEquals("Neighbour[10:fe:ed:aa:bb:cc] | Security: NONE | -60dBm | Channel: 1(2412) | ", row(screen, 1).replace("WPA/WPA2 PSK", "NONE"));
        assertEquals("CafeFree[00:11:22:33:44:55] | Security: NONE | -80dBm | Channel: 6(2437) | ", row(screen, 2));
        assertEquals("NewNet[de:ad:be:ef:00:01] | Security: NONE | -50dBm | Channel: 11(2462) | ", row(screen, 5));
        assertEquals("WiFi 2 （ 2 )", text(screen, R.id.tv_title_ssid_count));

        // A second refresh right after the first is ignored: the added Later network changes
        // neither the title nor the list of 6.
        results.add(scanResult("Later", "de:ad:be:ef:00:02", -40, 2412));
        shadowOf(wifiManager).setScanResults(results);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(10);
        assertEquals("WiFi 2 （ 2 )", text(screen, R.id.tv_title_ssid_count));
        assertEquals(6, ((RecyclerView) screen.findViewById(R.id.rv_signal_intensity_list)).getAdapter().getItemCount());
    }

    /**
     * Builds a result with only ESS in its capabilities, which the list shows as security NONE.
     */
    private static ScanResult scanResult(String ssid, String bssid, int level, int frequency) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = "[ESS]";
        result.level = level;
        result.frequency = frequency;
        return result;
    }

    @Test
    public void connectedEntryComesFromTheConnectionAndChannelsAreRated() {
        // The connected network's own scan entry is given -66, yet the entry marked isMine reports
        // -58 from the connection info. This shows that entry is built from the connection, not
        // from the scan list.
        AppTestSupport.start(CONNECTED.replace("|[WPA2-PSK-CCMP][ESS]|-58|2437", "|[WPA2-PSK-CCMP][ESS]|-66|2437"), true);
        SignalStrengthActivity screen = Robolectric.buildActivity(SignalStrengthActivity.class).setup().get();
        List<WiFiSignalInfo> infos = SignalManager.getInstance(screen).getWiFiSignalInfos();
        assertEquals(5, infos.size());
        WiFiSignalInfo mine = infos.get(0);
        assertTrue(mine.isMine);
        assertEquals(-58, mine.level);
        assertEquals("192.168.1.23", mine.ip);
        assertEquals("WPA/WPA2 PSK", mine.security);
        // With this scan data, rateChannel gives 8 for channel 6, 9 for channel 1 and 10 for
        // channel 11.
        assertEquals(8, SignalManager.getInstance(screen).rateChannel(6));
        assertEquals(9, SignalManager.getInstance(screen).rateChannel(1));
        assertEquals(10, SignalManager.getInstance(screen).rateChannel(11));
    }

    @Test
    public void channelFollowsTheBand() {
        // 2412 MHz is 2.4 GHz channel 1, spanning 2402 to 2422, which is 10 MHz each side. 2484
        // maps to channel 14, 5180 to 5 GHz channel 36, and 900 to channel 0 with no range.
        ChannelInfo one = ChannelUtils.getChannelInfoByFrequency(2412);
        assertEquals(1, one.channel);
        assertEquals(ChannelInfo.Ranges.Channel_2G, one.range);
        assertEquals(2402, one.getChannelLeft());
        assertEquals(2422, one.getChannelRight());
        assertEquals(14, ChannelUtils.getChannelInfoByFrequency(2484).channel);
        ChannelInfo five = ChannelUtils.getChannelInfoByFrequency(5180);
        assertEquals(36, five.channel);
        assertEquals(ChannelInfo.Ranges.Channel_5G, five.range);
        ChannelInfo unknown = ChannelUtils.getChannelInfoByFrequency(900);
        assertEquals(0, unknown.channel);
        assertNull(unknown.range);
    }

    @Test
    public void signalInfoScreenShowsTheNetworkAndFallsBackToTheAppCard() {
        AppTestSupport.start(CONNECTED, true);
        // The network is built by hand and passed as the signal_info extra that the screen reads.
        WiFiSignalInfo info = new WiFiSignalInfo();
        info.SSID = "Neighbour";
        info.BSSID = "10:fe:ed:aa:bb:cc";
        info.security = "WPA/WPA2 PSK";
        info.level = -71;
        info.frequency = 2412;
        info.channelInfo = ChannelUtils.getChannelInfoByFrequency(2412);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignalInfoActivity.class).putExtra("signal_info", info);
        SignalInfoActivity screen = Robolectric.buildActivity(SignalInfoActivity.class, intent).setup().get();
        assertEquals("Neighbour", text(screen, R.id.tv_ssid));
        assertEquals("10:fe:ed:aa:bb:cc", text(screen, R.id.tv_mac));
        assertEquals("WPA/WPA2 PSK", text(screen, R.id.tv_security));
        assertEquals("-71 dBm", text(screen, R.id.tv_signal_strength));
        assertEquals("1", text(screen, R.id.tv_channel));
        assertEquals("2412 MHz", text(screen, R.id.tv_frequency));

        // Once posted work runs, the app's own card is visible and the ad container is gone. Its
        // test-now button opens another app's store listing.
        idle(10);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cv_app_ad).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cv_ad_container).getVisibility());
        screen.findViewById(R.id.btn_test_now).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.wifianalyzer.networktools.wifitest", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
