/*
 * Shows details of the current WiFi link: gateway, netmask and DNS from DHCP, the access point's
 * MAC, frequency and channel, the device's IP and MAC, the broadcast address and the public IP.
 * initControls fills the local fields synchronously through initInfo, starts an ad request with
 * one fallback key, then fetches the public IP on an io thread and posts it to the main thread.
 * The subscription is kept in a field so onDestroy can cancel it. A promotion card opening another
 * app is shown only when both ad requests fail.
 */
package com.zennora.meter.activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.milavex.adsdk.WANAADModel;
import com.milavex.adsdk.listener.OnAdLoadedListener;
import com.zennora.meter.R;
import com.zennora.meter.activity.base.BaseActivity;
import com.zennora.meter.databinding.ActivityWifiInfoBinding;
import com.zennora.meter.manage.ad.MeterAdManager;
import com.zennora.meter.util.NetworkUtils;
import com.zennora.meter.util.Utils;
import com.zennora.meter.util.WiFiUtil;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WiFiInfoActivity extends BaseActivity<ActivityWifiInfoBinding> {

    /**
     * Set in initControls and cancelled in onDestroy, so initControls must have run before the
     * screen is destroyed.
     */
    private Subscription mNetIpSubscription;

    @Override
    protected Toolbar getActivityToolBar() {
        return dataBinding.toolbarHelp.titleBar;
    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.wifi_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_info;
    }

    @Override
    protected void initControls(Bundle savedInstanceState) {
        initInfo();
        loadAd();
        // The public IP lookup runs on the io scheduler and the result is applied on the main
        // thread, until the screen is destroyed. The row stays hidden when the result is empty.
        mNetIpSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Utils.getNetIp runs on the io scheduler, so any network wait happens off the
                // main thread; one value is emitted and the subscriber never gets onCompleted.
                String ip = Utils.getNetIp();
                subscriber.onNext(ip);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String ip) {
                        if (!TextUtils.isEmpty(ip)) {
                            dataBinding.tvNetIp.setVisibility(View.VISIBLE);
                            dataBinding.tvNetIp.setText(getString(R.string.host) + ": " + ip);
                        }
                    }
                });

        // Called with a null listener, so no step here depends on its outcome.
        MeterAdManager.getInstance().checkMainAd(this, null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late IP result from reaching this screen's views after it is gone.
        mNetIpSubscription.unsubscribe();
    }


    @Override
    protected void setListeners() {

        // The promotion card and the test button both launch the same fixed package through
        // Utils.startAppbyPackage; the card only becomes visible after both ad requests fail.
        dataBinding.cvAppAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startAppbyPackage(WiFiInfoActivity.this, "com.wifianalyzer.networktools.wifitest");
            }
        });
        dataBinding.btnTestNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startAppbyPackage(WiFiInfoActivity.this, "com.wifianalyzer.networktools.wifitest");
            }
        });

    }

    private void loadAd() {
        // Requests the ad under WIFI_INFO_KEY. The container card is only shown once an ad
        // has loaded.
        MeterAdManager.getInstance().requestAd(this, dataBinding.flAdContainer, MeterAdManager.WIFI_INFO_KEY, WANAADModel.AD_MODEL_LIGHT_MIDDLE,
                false, new OnAdLoadedListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLoaded() {
                        dataBinding.cvAdContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdLoadFailed() {

                        // On failure one retry is made under WIFI_INFOF_KEY. If that also
                        // fails, the app promotion card is shown instead, so at most two requests
                        // are made.
                        MeterAdManager.getInstance().requestAd(WiFiInfoActivity.this, dataBinding.flAdContainer, MeterAdManager.WIFI_INFOF_KEY, WANAADModel.AD_MODEL_LIGHT_MIDDLE,
                                false, new OnAdLoadedListener() {
                                    @Override
                                    public void onAdClicked() {

                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        dataBinding.cvAdContainer.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAdLoadFailed() {
                                        dataBinding.cvAppAd.setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                });
    }


    private void initInfo() {
        //WiFi信息
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // When DHCP info is null the gateway, netmask and DNS rows keep their layout defaults.
        DhcpInfo info = wm.getDhcpInfo();
        if (info != null) {
            String gw = Utils.long2ip(info.gateway);
            String nm = Utils.long2ip(info.netmask);
            String dns1 = Utils.long2ip(info.dns1);
            String dns2 = Utils.long2ip(info.dns2);
            dataBinding.tvWifiDns1.setText(getString(R.string.dns) + "1 : " + dns1);
            dataBinding.tvWifiDns2.setText(getString(R.string.dns) + "2 : " + dns2);
            dataBinding.tvWifiGateway.setText(getString(R.string.gate_way) + ": " + gw);
            dataBinding.tvWifiNetmask.setText(getString(R.string.subnet_mask) + ": " + nm);
        }
        //连接的WiFi信息
        WifiInfo wifiInfo = WiFiUtil.getConnectedWiFiInfo(this);
        if (wifiInfo != null) {
            dataBinding.tvWifiMac.setText(getString(R.string.mac_address) + " " + wifiInfo.getBSSID());
            // WifiInfo.getFrequency exists only from API 21, so older devices leave the frequency
            // and channel rows unset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dataBinding.tvWifiFrequency.setText(getString(R.string.frequency) + ": " + wifiInfo.getFrequency() + " MHz");
                dataBinding.tvWifiChannel.setText(getString(R.string.channel) + ": " + WiFiUtil.getChannelByFrequency(wifiInfo.getFrequency()));
            }
            // The same Utils.long2ip formatting is used for the device IP as for the DHCP
            // addresses.
            dataBinding.tvDeviceIp.setText(getString(R.string.ip_address) + " " + Utils.long2ip(wifiInfo.getIpAddress()));
            String myMac = Utils.getMyMacAddress(this);
            // The device MAC row is hidden when no address is found, instead of showing an empty
            // label.
            if (TextUtils.isEmpty(myMac)) {
                dataBinding.tvDeviceMac.setVisibility(View.GONE);
            } else {
                dataBinding.tvDeviceMac.setText(getString(R.string.mac_address) + " " + myMac);
            }
        }
        // Only IOException is caught here; on failure the broadcast address row keeps its layout
        // default and the rest of the screen is unaffected.
        try {
            dataBinding.tvWifiBroadcastAddress.setText(getString(R.string.broadcast_address) + ": " + NetworkUtils.getBroadcastAddress(this).getHostAddress());
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
}
