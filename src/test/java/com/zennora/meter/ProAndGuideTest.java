/*
 * Checks the upgrade screen and the guide screen. The upgrade screen is tested once with no prices
 * known: the price views are empty, and the upgrade button opens a store page. It is tested again
 * after BillingDataSource has received SKU details, when it shows both prices. The guide test
 * checks that nothing opens on its own, and that the start button resets the application's
 * lastStopTime and opens MainActivity.
 */
package com.zennora.meter;

import static com.zennora.meter.AppTestSupport.CONNECTED;
import static com.zennora.meter.AppTestSupport.idle;
import static com.zennora.meter.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.zennora.meter.activity.AppGuideActivity;
import com.zennora.meter.activity.MainActivity;
import com.zennora.meter.activity.ProActivity;
import com.zennora.meter.manage.bill.BillingDataSource;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProAndGuideTest {

    @Test
    public void proScreenOpensWithoutStoreAndReturnsOk() {
        AppTestSupport.start(CONNECTED, true);
        ProActivity pro = Robolectric.buildActivity(ProActivity.class).setup().get();
        idle(10);
        assertEquals(pro.getString(R.string.upgrade_pro), text(pro, R.id.tv_upgrade_title));
        // With no prices, tv_price is empty and tv_h_price shows only its parentheses, still drawn
        // struck through.
        assertEquals("", text(pro, R.id.tv_price));
        assertEquals("()", text(pro, R.id.tv_h_price));
        assertTrue((((TextView) pro.findViewById(R.id.tv_h_price)).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // The click handler is called directly with a null view and is expected to start a view of
        // the pro app's store listing.
        pro.onUpgradeClick(null);
        assertEquals("https://play.google.com/store/apps/details?id=com.zennora.signal.wifisignalmeter.wifisignal.pro",
                shadowOf(pro).getNextStartedActivity().getDataString());
        pro.findViewById(R.id.im_close).performClick();
        assertTrue(pro.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pro).getResultCode());
    }

    @Test
    public void proScreenShowsPricesOnceBillingKnowsThem() throws JSONException {
        AppTestSupport.start(CONNECTED, true);
        BillingDataSource billing = BillingDataSource.getInstance(RuntimeEnvironment.getApplication());
        // The listener is given an OK result with two inapp SKUs before the screen is built. The
        // signal_premium price goes to tv_price, and the signal_premium_pro price, wrapped in
        // parentheses, goes to tv_h_price.
        billing.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Arrays.asList(
                new SkuDetails("{\"productId\":\"signal_premium\",\"type\":\"inapp\",\"price\":\"$1.99\"}"),
                new SkuDetails("{\"productId\":\"signal_premium_pro\",\"type\":\"inapp\",\"price\":\"$4.99\"}")));
        ProActivity pro = Robolectric.buildActivity(ProActivity.class).setup().get();
        assertEquals("$1.99", text(pro, R.id.tv_price));
        assertEquals("($4.99)", text(pro, R.id.tv_h_price));
    }

    @Test
    public void guideWaitsWithoutSplashAdThenStartOpensMainScreen() throws ReflectiveOperationException {
        AppTestSupport.start(CONNECTED, true);
        AppGuideActivity guide = Robolectric.buildActivity(AppGuideActivity.class).setup().get();
        // After a second with no splash ad, the guide has started nothing and is still open.
        idle(1000);
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());

        // lastStopTime is set through reflection to a positive value so that the click's reset to
        // -1 can be seen.
        Field lastStopTime = WiFiSignalApplication.class.getDeclaredField("lastStopTime");
        lastStopTime.setAccessible(true);
        lastStopTime.setLong(WiFiSignalApplication.getContext(), 12345L);
        guide.findViewById(R.id.cv_start).performClick();
        assertEquals(-1L, lastStopTime.getLong(WiFiSignalApplication.getContext()));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
