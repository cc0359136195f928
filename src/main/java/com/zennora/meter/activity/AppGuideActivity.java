/*
 * Guide screen whose start handler opens the main activity. During setup it asks the meter ad
 * manager to check the splash ad and ignores the outcome. The title and toolbar hooks return null,
 * and no listeners are set here.
 */
package com.zennora.meter.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zennora.meter.R;
import com.zennora.meter.WiFiSignalApplication;
import com.zennora.meter.activity.base.BaseActivity;
import com.zennora.meter.databinding.ActivityAppGuideBinding;
import com.zennora.meter.manage.IntentManager;
import com.zennora.meter.manage.ad.AdShowListener;
import com.zennora.meter.manage.ad.MeterAdManager;

public class AppGuideActivity extends BaseActivity<ActivityAppGuideBinding> {

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected Toolbar getActivityToolBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_guide;
    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected void initControls(Bundle savedInstanceState) {
        // The callback body is empty, so whether the ad completes has no effect on this screen.
        MeterAdManager.getInstance().checkSplashAd(this, new AdShowListener() {
            @Override
            public void onAction(boolean complete) {

            }
        });
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Calls restoreStopTime before opening the main activity. If either call throws, it opens the
     * splash activity instead. Both paths finish this activity, so going back does not return to
     * the guide.
     */
    public void onStartClick(View view) {
        try {
            WiFiSignalApplication.getContext().restoreStopTime();
            IntentManager.startMainActivity(this);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            IntentManager.startSplashActivity(this);
            finish();
        }
    }
}
