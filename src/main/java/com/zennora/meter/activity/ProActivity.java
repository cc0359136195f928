/*
 * Upgrade screen that shows two prices from the billing data source, the second struck through and
 * in parentheses. Its upgrade handler opens a separate app package. Closing or pressing back sets
 * RESULT_OK before finishing.
 */
package com.zennora.meter.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zennora.meter.R;
import com.zennora.meter.WiFiSignalApplication;
import com.zennora.meter.activity.base.BaseActivity;
import com.zennora.meter.databinding.ActivityProBinding;
import com.zennora.meter.manage.bill.BillingDataSource;
import com.zennora.meter.util.Utils;

public class ProActivity extends BaseActivity<ActivityProBinding> {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.upgrade_pro);
    }

    @Override
    protected Toolbar getActivityToolBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro;
    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected void initControls(Bundle savedInstanceState) {
        // setFlags replaces every paint flag on that view with the strike-through flag rather than
        // adding it.
        dataBinding.tvHPrice.getPaint()
                .setFlags((Paint.STRIKE_THRU_TEXT_FLAG));
        dataBinding.tvPrice.setText(BillingDataSource.getInstance(WiFiSignalApplication.getContext()).getSkuPrice("signal_premium"));
        // If getSkuPrice returns null, string concatenation makes this field show "(null)".
        dataBinding.tvHPrice.setText("("+BillingDataSource.getInstance(WiFiSignalApplication.getContext()).getSkuPrice("signal_premium_pro")+")");
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onBackPressed() {
        // Set before super, so the caller receives OK on every exit, including onCloseClick.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    public void onCloseClick(View view) {
        onBackPressed();
    }

    public void onUpgradeClick(View view) {
        Utils.startAppbyPackage(ProActivity.this, "com.zennora.signal.wifisignalmeter.wifisignal.pro");
    }
}
