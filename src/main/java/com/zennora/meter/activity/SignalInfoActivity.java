/*
 * Shows the details of one Wi-Fi network, passed in as a serializable "signal_info" extra, along
 * with an ad slot. onCreate reads the extra and fills six text views. onResume requests an ad and
 * falls back to a second key. If both requests fail, a promotion card is shown; that card and the
 * test-now button both launch another app by its package name.
 */
package com.zennora.meter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.milavex.adsdk.WANAADModel;
import com.milavex.adsdk.listener.OnAdLoadedListener;
import com.zennora.meter.R;
import com.zennora.meter.activity.base.BaseActivity;
import com.zennora.meter.data.WiFiSignalInfo;
import com.zennora.meter.databinding.ActivitySingalInfoBinding;
import com.zennora.meter.manage.ad.MeterAdManager;
import com.zennora.meter.util.Utils;

public class SignalInfoActivity extends BaseActivity<ActivitySingalInfoBinding> {

    /**
     * Null when the extra is missing, in which case init leaves the views with their layout
     * defaults.
     */
    private WiFiSignalInfo signalInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singal_info;
    }

    @Override
    protected Toolbar getActivityToolBar() {
        return dataBinding.toolbarHelp.titleBar;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.wifi_info);
    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected void initControls(Bundle savedInstanceState) {

    }

    @Override
    protected void setListeners() {
        // The promotion card and the test-now button open the same package.
        dataBinding.cvAppAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startAppbyPackage(SignalInfoActivity.this, "com.wifianalyzer.networktools.wifitest");
            }
        });

        dataBinding.btnTestNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startAppbyPackage(SignalInfoActivity.this, "com.wifianalyzer.networktools.wifitest");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after super.onCreate, because its findViewById lookups need the layout to
        // be in place.
        signalInfo = (WiFiSignalInfo) getIntent().getSerializableExtra("signal_info");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new request is made on every resume. A successful load reveals the ad card, which
        // stays hidden otherwise.
        MeterAdManager.getInstance().requestAd(this, dataBinding.flAdContainer, MeterAdManager.SIGNAL_INFO_KEY, WANAADModel.AD_MODEL_LIGHT_MIDDLE, false, new OnAdLoadedListener() {
            @Override
            public void onAdLoaded() {
                dataBinding.cvAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoadFailed() {
                // The fallback request uses WIFI_INFOF_KEY. If it also fails, the promotion card
                // is shown in place of the ad card.
                MeterAdManager.getInstance().requestAd(SignalInfoActivity.this, dataBinding.flAdContainer, MeterAdManager.WIFI_INFOF_KEY, WANAADModel.AD_MODEL_LIGHT_MIDDLE, false, new OnAdLoadedListener() {
                    @Override
                    public void onAdLoaded() {
                        dataBinding.cvAdContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLoadFailed() {
                        dataBinding.cvAppAd.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    private void init() {
        // The level is shown in dBm and the frequency in MHz. The channel goes through
        // String.valueOf because setText(int) would treat the number as a string resource id.
        if (signalInfo != null) {
            ((TextView)findViewById(R.id.tv_ssid)).setText(signalInfo.SSID);
            ((TextView)findViewById(R.id.tv_mac)).setText(signalInfo.BSSID);
            ((TextView)findViewById(R.id.tv_security)).setText(signalInfo.security);
            ((TextView)findViewById(R.id.tv_signal_strength)).setText(signalInfo.level + " dBm");
            ((TextView)findViewById(R.id.tv_channel)).setText(String.valueOf(signalInfo.channelInfo.channel));
            ((TextView)findViewById(R.id.tv_frequency)).setText(signalInfo.frequency + " MHz");
        }
    }

}
