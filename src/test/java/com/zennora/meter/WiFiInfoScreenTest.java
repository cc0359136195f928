/*
 * Drives the Wi-Fi information screen under Robolectric: it checks the gateway, netmask, DNS, MAC,
 * frequency, channel and broadcast lines filled from the connected Wi-Fi state, the public-IP line
 * that a background lookup fills in later, and the address arithmetic in NetworkUtils and Utils.
 * Tests that need the lookup call waitForLookup, which alternates short real sleeps with idling
 * the main looper, so that the result posted by the background thread reaches the screen.
 */
package com.zennora.meter;

import static com.zennora.meter.AppTestSupport.CONNECTED;
import static com.zennora.meter.AppTestSupport.idle;
import static com.zennora.meter.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zennora.meter.activity.WiFiInfoActivity;
import com.zennora.meter.util.NetworkUtils;
import com.zennora.meter.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class WiFiInfoScreenTest {

    /** The lookup runs on a background thread: give it real time, then run what it posted. */
    private static void waitForLookup(WiFiInfoActivity screen) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep, about two seconds in all; the loop ends early once
        // tv_net_ip is visible, so a refused lookup just runs the full time and leaves the line as
        // it was.
        for (int i = 0; i < 100 && screen.findViewById(R.id.tv_net_ip).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle(10);
        }
    }

    @Test
    public void showsDhcpAddressesAndThePublicIp() throws InterruptedException {
        AppTestSupport.start(CONNECTED, true);
        WiFiInfoActivity screen = Robolectric.buildActivity(WiFiInfoActivity.class).setup().get();
        assertEquals("Gateway: 192.168.1.1", text(screen, R.id.tv_wifi_gateway));
        assertEquals("Netmask: 255.255.255.0", text(screen, R.id.tv_wifi_netmask));
        assertEquals("DNS1 : 192.168.1.1", text(screen, R.id.tv_wifi_dns1));
        assertEquals("DNS2 : 192.168.1.2", text(screen, R.id.tv_wifi_dns2));
        assertEquals("MAC address: a4:2b:b0:11:22:33", text(screen, R.id.tv_wifi_mac));
        assertEquals("Frequency: 2437 MHz", text(screen, R.id.tv_wifi_frequency));
        assertEquals("Channel: 6", text(screen, R.id.tv_wifi_channel));
        assertEquals("IP address: 192.168.1.23", text(screen, R.id.tv_device_ip));
        assertEquals("MAC address: 3c:5a:b4:01:02:03", text(screen, R.id.tv_device_mac));
        assertEquals("Broadcast address: 192.168.1.255", text(screen, R.id.tv_wifi_broadcast_address));

        waitForLookup(screen);
        assertEquals("Public IP: 127.0.0.1", text(screen, R.id.tv_net_ip));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cv_app_ad).getVisibility());
        screen.findViewById(R.id.cv_app_ad).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.wifianalyzer.networktools.wifitest",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void publicIpLineStaysHiddenWhenTheLookupIsRefused() throws Exception {
        AppTestSupport.start(CONNECTED, true);
        int closedPort;
        // Binding port 0 gets a free port from the system, and closing the socket at once leaves a
        // port where nothing listens, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(Utils.NET_IP_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        // With the property pointing at the closed port, getNetIp gives an empty string, and the
        // screen must then keep tv_net_ip GONE.
        assertEquals("", Utils.getNetIp());
        WiFiInfoActivity screen = Robolectric.buildActivity(WiFiInfoActivity.class).setup().get();
        waitForLookup(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_net_ip).getVisibility());
    }

    @Test
    public void broadcastAddressAndIpByteOrder() throws Exception {
        AppTestSupport.start(CONNECTED.replace("netmask=255.255.255.0", "netmask=255.255.240.0"), true);
        assertEquals("192.168.15.255", NetworkUtils.getBroadcastAddress(RuntimeEnvironment.getApplication()).getHostAddress());
        // long2ip reads the low byte first: 0x0101A8C0 has low byte 0xC0 (192), then 0xA8 (168),
        // 0x01 and 0x01; the second case checks that a top byte of 0xFF, which makes the int
        // negative, still comes out as 255.
        assertEquals("192.168.1.1", Utils.long2ip(0x0101A8C0));
        assertEquals("10.0.0.255", Utils.long2ip(0xFF00000A));
    }
}
