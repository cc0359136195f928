/*
 * Shows a live list of nearby WiFi access points with signal bars plus the connected network's
 * SSID, IP, channel and link speed. initControls does a first refreshInfo and registers a
 * SignalManager listener that calls refreshInfo again at most every 5 seconds. refreshInfo reads
 * the scan list from SignalManager, fills the header views and hands the list to the inner
 * SignalAdapter. The adapter merges later scans into its own list by BSSID and maps each dBm level
 * to a 0–100 bar. onBackPressed drops the SignalManager listeners and may load an interstitial ad
 * before finishing.
 */
package com.zennora.meter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennora.meter.R;
import com.zennora.meter.WiFiSignalApplication;
import com.zennora.meter.activity.base.BaseActivity;
import com.zennora.meter.data.ChannelInfo;
import com.zennora.meter.data.WiFiSignalInfo;
import com.zennora.meter.databinding.ActivitySignalIntensityBinding;
import com.zennora.meter.manage.IntentManager;
import com.zennora.meter.manage.ad.AdShowListener;
import com.zennora.meter.manage.ad.InterMeMaiAd;
import com.zennora.meter.manage.ad.MeterAdManager;
import com.zennora.meter.util.Logcat;
import com.zennora.meter.util.SignalManager;
import com.zennora.meter.util.Toaster;
import com.zennora.meter.util.WiFiUtil;
import com.zennora.meter.view.ProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SignalStrengthActivity extends BaseActivity<ActivitySignalIntensityBinding> {


    @Override
    protected Toolbar getActivityToolBar() {
        return dataBinding.toolbarHelp.titleBar;
    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.signal_intensity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signal_intensity;
    }

    /**
     * Built on the first refreshInfo that gets a non-null scan list; later refreshes go through
     * refreshData instead of replacing the adapter.
     */
    private SignalAdapter mSignalAdapter;

    @Override
    protected void initControls(Bundle savedInstanceState) {
        // Recorded before the first refresh so onBackPressed can tell how long the screen has been
        // open.
        lastTime = System.currentTimeMillis();
        refreshInfo();
        //监听WiFi状态
        SignalManager.getInstance(this).addWiFiLevelChangeListener(new SignalManager.WiFiStateChangeListener() {
            @Override
            public void setData(List<WiFiSignalInfo> wiFiSignalInfos, boolean isWiFiConnected) {
                // Throttles scan callbacks: with lastReceiveTime starting at 0 the first callback
                // always refreshes, then a callback arriving 3 s after it is ignored and one at
                // 5.1 s refreshes.
                if (System.currentTimeMillis() - lastReceiveTime > 5000) {
                    lastReceiveTime = System.currentTimeMillis();
                    refreshInfo();
                }
            }
        });

        // Passed a null listener, so nothing here waits on the ad check.
        MeterAdManager.getInstance().checkMainAd(this, null);

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Time of the last listener-driven refresh, compared in the WiFi listener against a 5000 ms
     * window.
     */
    private long lastReceiveTime;
    // 界面打开时间
    private long lastTime;


    @Override
    public void onBackPressed() {

        // Any exception from listener removal or ad loading is caught so super.onBackPressed still
        // runs and the screen closes.
        try {
            // Unregisters the scan listener, whose anonymous class refers to this activity, so it
            // no longer refreshes these views.
            SignalManager.getInstance(this).removeAllListener();
            // The interstitial is only loaded after the screen has been open more than 6 seconds
            // and Logcat.isNormalTime() is true; a back press at 4 s skips it.
            if (System.currentTimeMillis() - lastTime > 6 * 1000) {
                if (Logcat.isNormalTime()){
                    InterMeMaiAd.getInstance().loadInterstitialAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_signal, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the WiFi list item is handled here; every other item goes to the base class, whose
        // return value is passed back.
        switch (item.getItemId()) {
            case R.id.menu_wifi_list:
                startWifiList();
                break;
            default:
                return super.onMenuItemClick(item);
        }
        return true;
    }


    private void startWifiList() {
        Intent intent = new Intent();
        // Tries the network picker action first, then the general WiFi settings screen, and shows
        // a toast only when neither resolves to an activity.
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK"); //直接进入手机中的wifi网络设置界面
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Intent intent2 = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (intent2.resolveActivity(getPackageManager()) != null) {
                startActivity(intent2);
            } else {
                Toaster.show(R.string.wifi_list_not_found);
            }
        }
    }

    /**
     * 刷新当前界面信息
     */
    private void refreshInfo() {
        //连接的WiFi名称
        String connectedSsid = WiFiUtil.getConnectedSsid(this);
        // An empty or null SSID is shown as "-".
        if (TextUtils.isEmpty(connectedSsid)) {
            connectedSsid = "-";
        }

        List<WiFiSignalInfo> wiFiSignalInfos = SignalManager.getInstance(this).getWiFiSignalInfos();
        // With no scan list yet, nothing is updated, so every view keeps what it showed before.
        if (wiFiSignalInfos == null) {
            return;
        }


        //更新连接的WiFi
        dataBinding.tvConnectedSsid.setText(connectedSsid);
        //IP地址
        dataBinding.tvIntensityIp.setText(WiFiUtil.getWifiIPAddress(this));
        //信道
        ChannelInfo connectedChannelInfo = SignalManager.getInstance(this).getConnectedChannelInfo();
        // The frequency shown is the integer midpoint of the channel's left and right edges, e.g.
        // 2402 and 2422 give "(2412 MHz)".
        dataBinding.tvIntensityChannel.setText(connectedChannelInfo.channel + "(" + (connectedChannelInfo.getChannelLeft() + connectedChannelInfo.getChannelRight()) / 2 + " MHz)");
        //速率
        dataBinding.tvIntensitySpeed.setText(WiFiUtil.getSpeed(this) + "Mbps");
        //统计5G 2.4G
        int wifi5G = 0;
        int wifi2_4G = 0;
        // An entry is counted in at most one band; entries whose range is neither 2.4G nor 5G
        // count toward the total only, so the two band counts can add up to less than the list
        // size.
        for (WiFiSignalInfo wiFiSignalInfo : wiFiSignalInfos) {
            if (ChannelInfo.Ranges.Channel_2G.equals(wiFiSignalInfo.channelInfo.range)) {
                wifi2_4G++;
            }
            if (ChannelInfo.Ranges.Channel_5G.equals(wiFiSignalInfo.channelInfo.range)) {
                wifi5G++;
            }
        }
        dataBinding.tvTitleSsidCount.setText("WiFi " + wiFiSignalInfos.size() + " （ " + wifi2_4G + " )");
        dataBinding.tvTitle5g.setText("5GHz : " + wifi5G);
        dataBinding.tvTitle2g.setText("2.4GHz : " + wifi2_4G);

        // The layout manager and adapter are attached once; later calls only merge new scan data.
        if (mSignalAdapter == null) {
            mSignalAdapter = new SignalAdapter();
            mSignalAdapter.setData(wiFiSignalInfos);
            dataBinding.rvSignalIntensityList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            dataBinding.rvSignalIntensityList.setAdapter(mSignalAdapter);
        } else {
            mSignalAdapter.refreshData(wiFiSignalInfos);
        }
    }


    /**
     * Takes a View so it can serve as a click handler; it opens the WiFi info screen.
     */
    public void onInfoClick(View view) {
        IntentManager.startWiFiInfoActivity(SignalStrengthActivity.this);
    }

    /**
     * Raw-typed adapter whose holders are always ItemHolder, which onBindViewHolder relies on when
     * it casts.
     */
    private class SignalAdapter extends RecyclerView.Adapter {

        private List<WiFiSignalInfo> mInfoList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SignalAdapter.ItemHolder(getLayoutInflater().inflate(R.layout.adapter_signal_intensity_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final WiFiSignalInfo wiFiSignalInfo = mInfoList.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.channel.setText(getString(R.string.channel) + ": " + wiFiSignalInfo.channelInfo.channel + "(" + (wiFiSignalInfo.channelInfo.getChannelLeft() + wiFiSignalInfo.channelInfo.getChannelRight()) / 2 + ")");
            itemHolder.ssid.setText(wiFiSignalInfo.SSID + "[" + wiFiSignalInfo.BSSID + "]");
            itemHolder.cap.setText(getString(R.string.security) + ": " + wiFiSignalInfo.security);
            itemHolder.signal.setText(wiFiSignalInfo.level + "dBm");
            itemHolder.channelGraphics.setPercent(handleRssi(wiFiSignalInfo.level));
            // The entry is captured per bind, so a tap opens the detail screen for the item
            // currently bound to this row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeterAdManager.getInstance().checkMainAd(SignalStrengthActivity.this, new AdShowListener() {
                        @Override
                        public void onAction(boolean showAd) {
                            // Runs whether or not an ad was shown, so the detail screen always
                            // opens after the ad check.
                            WiFiSignalApplication.getContext().restoreStopTime();
                            IntentManager.startSignalInfoActivity(SignalStrengthActivity.this, wiFiSignalInfo);
                        }
                    });
                }
            });
        }

        /**
         * Created lazily on the first handleRssi call and reused for every later row.
         */
        private Random mRandom;

        /**
         * 将信号强度(dBm)换算为百分比
         */
        private int handleRssi(int rssi) {
            int x = 0;
            if (mRandom == null) {
                mRandom = new Random();
            }
            // After the +35 shift each branch tests a dBm band: -52 dBm becomes -17, giving 100 +
            // (-17)/3 = 95 (division truncates toward zero); -60 gives 100 - 25 + 10 = 85; -70
            // gives 80 + 4 * (-5) = 60; -85 gives 20 + 2 * (-5) = 10.
            rssi = rssi + 35;
            if (rssi >= 0) {// rssi >= -35
                // At -35 dBm or stronger the bar is 99 or 100 at random, so the same level can
                // draw differently on each bind.
                x = 100 - mRandom.nextInt(2);
            } else if (rssi >= -20) {// rssi >= -55
                x = 100 + rssi / 3;
            } else if (rssi >= -30) {// rssi >= -65
                x = 100 + rssi + 10;
            } else if (rssi >= -45) { // rssi >= -80
                x = 80 + 4 * (rssi + 30);
            } else if (rssi >= -55) { // rssi >= -90
                x = 20 + 2 * (rssi + 45);
            } else {
                // Anything weaker than -90 dBm draws an empty bar; -90 itself gives 20 + 2 * (-10)
                // = 0 as well.
                x = 0;
            }
            return x;
        }

        @Override
        public int getItemCount() {
            // Reports 0 items until setData or refreshData has supplied a list.
            if (mInfoList == null) {
                return 0;
            }
            return mInfoList.size();
        }

        /**
         * 填充数据
         */
        public void setData(List<WiFiSignalInfo> infoList) {
            // Keeps the caller's list object rather than a copy, so refreshData later adds entries
            // to that same list.
            mInfoList = infoList;
            notifyDataSetChanged();
        }

        /**
         * 刷新数据
         */
        public void refreshData(List<WiFiSignalInfo> infoList) {
            // Merges by BSSID instead of replacing, so rows keep their order and entries missing
            // from the newer scan stay listed.
            if (mInfoList == null) {
                mInfoList = new ArrayList<>();
                mInfoList.addAll(infoList);
            } else {
                for (WiFiSignalInfo info :
                        infoList) {
                    boolean sameBssid = false;
                    //更新已有的元素数据
                    for (WiFiSignalInfo info1 :
                            mInfoList) {
                        // Every stored entry with the same BSSID takes the new level; no other
                        // field of a stored entry changes.
                        if (info1.BSSID.equals(info.BSSID)) {
                            sameBssid = true;
                            if (info1.level != info.level) {
                                info1.level = info.level;
                            }
                        }
                    }
                    //找不到同样的,就添加进去
                    if (!sameBssid) {
                        // A BSSID not yet stored is appended at the end, so new networks show up
                        // below the existing rows.
                        mInfoList.add(info);
                    }

                }
            }
            // The whole list is redrawn, so every bar gets a fresh handleRssi value.
            notifyDataSetChanged();
        }


        /**
         * Looks up the row's views once when the row is created so each bind only sets text and
         * the bar percent.
         */
        private class ItemHolder extends RecyclerView.ViewHolder {

            private TextView ssid;      // WiFi 名称
            private TextView cap;       // WIFI 加密
            private TextView signal;    // WIFI 信号
            private TextView channel;   // 信道
            private ProgressView channelGraphics; // 信号强度

            public ItemHolder(View itemView) {
                super(itemView);
                this.ssid = itemView.findViewById(R.id.activity_signal_intensity_list_item_ssid);
                this.cap = itemView.findViewById(R.id.activity_signal_intensity_list_item_cap);
                this.signal = itemView.findViewById(R.id.activity_signal_intensity_list_item_signal);
                this.channel = itemView.findViewById(R.id.activity_signal_intensity_list_item_channel);
                this.channelGraphics = itemView.findViewById(R.id.activity_signal_intensity_list_item_channel_graphics);
            }
        }
    }
}
