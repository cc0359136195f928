/*
 * Shows live Wi-Fi signal and traffic charts, with an ad slot and an entry animation sequence.
 * initControls builds both charts as fixed-width windows of zero points, requests an ad, and after
 * 500 ms starts a chain of animations that reveals the cards one by one. New readings arrive
 * through upDateData, which stores the latest WiFiInfoBean and posts UpDateRunnable to the main
 * looper; that runnable slides one point out of and one point into each chart. onStart and onStop
 * start and stop the WiFiScanManager's update task, and going back destroys the manager and
 * returns RESULT_OK.
 */
package com.zennora.meter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.milavex.adsdk.WANAADModel;
import com.milavex.adsdk.listener.OnAdLoadedListener;
import com.zennora.meter.R;
import com.zennora.meter.WiFiSignalApplication;
import com.zennora.meter.activity.base.BaseActivity;
import com.zennora.meter.data.WiFiInfoBean;
import com.zennora.meter.databinding.ActivityScanResultBinding;
import com.zennora.meter.manage.IntentManager;
import com.zennora.meter.manage.ad.MeterAdManager;
import com.zennora.meter.util.Logcat;
import com.zennora.meter.util.Utils;
import com.zennora.meter.util.WiFiScanManager;
import com.zennora.meter.util.WiFiUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScanResultActivity extends BaseActivity<ActivityScanResultBinding> {

    /**
     * Width of the traffic chart window: each update removes one point and adds one, so both
     * traffic series keep this many points.
     */
    public static final int X_COUNT = 60;

    /**
     * Width of the signal chart window, kept constant in the same way as X_COUNT.
     */
    private static final int X_COUNT_SIGNAL = 20;

    private List<Entry> signalList = new ArrayList<>();

    private List<Entry> trafficDownList = new ArrayList<>();

    private List<Entry> trafficUpList = new ArrayList<>();

    private LineDataSet signalDataSet;

    private LineDataSet trafficDownDataSet;

    private LineDataSet trafficUpDataSet;

    private LineData signalLineData;

    private LineData trafficLineData;

    /**
     * Next x coordinate for the signal chart. initChart uses this field as its loop counter, so it
     * ends at 20, and the first update pre-increments it and adds its point at x = 21.
     */
    private int signalX = 0;

    /**
     * Shared x coordinate for both traffic series. It ends at 60 after initChart, so the first
     * update places both new points at x = 61.
     */
    private int trafficX = 0;

    /**
     * Created on the first upDateData call and reused for every later post.
     */
    private UpDateRunnable mUpDateRunnable;

    private WiFiScanManager mManager;

    /**
     * Latest reading. UpDateRunnable reads it when it runs, not when it is posted, so it always
     * draws the most recent bean.
     */
    private WiFiInfoBean mBean;

    private boolean isMain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected Toolbar getActivityToolBar() {
        return dataBinding.toolbarHelp.titleBar;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected void readIntent() {
        // Defaults to false when the caller leaves the extra out.
        isMain =  getIntent().getBooleanExtra("isMain", false);
    }

    @Override
    protected void initControls(Bundle savedInstanceState) {
        // Created here, then used by onStart, onStop and onBackPressed.
        mManager = new WiFiScanManager(this);
        initChart();
        loadAd();
        // The 500 ms delay comes before the first animation. Handler() binds to the calling
        // thread's looper, which is the UI thread here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                leftInAnim();
            }
        }, 500);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Updates run only between onStart and onStop, so the charts stop moving while the screen
        // is hidden.
        mManager.startUpdateTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        mManager.stopUpdateTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the SSID matches the current connection after the user
        // returns from another screen.
        dataBinding.tvWifiName.setText(WiFiUtil.getConnectedSsid(this));
    }

    private void loadAd() {
        // Ads are requested only when Logcat.isNormalTime() is true; otherwise flAdContainer stays
        // empty.
        if (Logcat.isNormalTime()) {
            MeterAdManager.getInstance().requestAd(this, dataBinding.flAdContainer, MeterAdManager.SCAN_KEY, WANAADModel.AD_MODEL_LIGHT_MIDDLE, false, new OnAdLoadedListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLoadFailed() {
                    // A single retry with SCANF_KEY. If that request also fails, the failure is
                    // ignored and no further request is made.
                    MeterAdManager.getInstance().requestAd(ScanResultActivity.this, dataBinding.flAdContainer, MeterAdManager.SCANF_KEY, WANAADModel.AD_MODEL_LIGHT_MIDDLE, false, new OnAdLoadedListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdLoadFailed() {

                        }
                    });
                }
            });
        }
    }

    private void initChart() {
        dataBinding.signalChart.setTouchEnabled(false);
        dataBinding.signalChart.getXAxis().setEnabled(false);
        dataBinding.signalChart.getAxisLeft().setEnabled(false);
        dataBinding.signalChart.getAxisRight().setEnabled(false);

        // The left axis is hidden, but its limits still fix the plotted range at 0 to 110, so a
        // reading shown as a percentage up to 100 stays inside the chart.
        YAxis left = dataBinding.signalChart.getAxisLeft();
        left.setAxisMaximum(110f);
        left.setAxisMinimum(0f);

        dataBinding.signalChart.setLogEnabled(false);
        dataBinding.signalChart.setDescription(null);

        // Seeds 20 zero points at x = 0 to 19, so the line starts flat and the window is full
        // before real data arrives.
        for (signalX = 0; signalX < X_COUNT_SIGNAL; signalX++) {
            signalList.add(new Entry(signalX, 0 ));
        }
        // The label starts as null because upDateSignalChart replaces it with the current reading
        // on every update.
        signalDataSet = new LineDataSet(signalList, null);
        signalDataSet.setDrawValues(false);
        signalDataSet.setDrawCircles(false);
        signalDataSet.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        signalDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.black));
        signalDataSet.setDrawFilled(true);
        signalDataSet.setFillColor(ContextCompat.getColor(this, R.color.colorPrimary));
        signalDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置线条为曲线
        signalLineData = new LineData(signalDataSet);
        dataBinding.signalChart.setData(signalLineData);
        dataBinding.signalChart.getLegend().resetCustom();
        dataBinding.signalChart.getLegend().setTextSize(11f);
        dataBinding.signalChart.getLegend().setXEntrySpace(Utils.dip2px(this, 3));
        dataBinding.signalChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        dataBinding.signalChart.invalidate();

        dataBinding.trafficChart.setTouchEnabled(false);
        dataBinding.trafficChart.getXAxis().setEnabled(false);
        dataBinding.trafficChart.getAxisLeft().setEnabled(false);
        dataBinding.trafficChart.getAxisRight().setEnabled(false);
        dataBinding.trafficChart.setLogEnabled(false);
        dataBinding.trafficChart.setDescription(null);
        // Only the minimum is fixed here, so the top of the traffic chart scales to the largest
        // speed in the window.
        dataBinding.trafficChart.getAxisLeft().setAxisMinimum(0f);

        // The download and upload series get identical x values 0 to 59, so their points line up
        // one to one.
        for (trafficX = 0; trafficX < X_COUNT; trafficX++) {
            trafficDownList.add(new Entry(trafficX, 0));
            trafficUpList.add(new Entry(trafficX, 0));
        }

        trafficDownDataSet = new LineDataSet(trafficDownList, getString(R.string.wifi_download_speed));
        trafficUpDataSet = new LineDataSet(trafficUpList, getString(R.string.wifi_upload_speed));

        trafficDownDataSet.setDrawValues(false);
        trafficDownDataSet.setDrawCircles(false);
        trafficDownDataSet.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        trafficDownDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.black));
        trafficDownDataSet.setDrawFilled(true);
        trafficDownDataSet.setFillColor(ContextCompat.getColor(this, R.color.colorPrimary));

        trafficUpDataSet.setDrawValues(false);
        trafficUpDataSet.setDrawCircles(false);
        trafficUpDataSet.setColor(ContextCompat.getColor(this, R.color.ad_button_color));
        trafficUpDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.black));
        trafficUpDataSet.setDrawFilled(true);
        trafficUpDataSet.setFillColor(ContextCompat.getColor(this, R.color.ad_button_color));

        trafficDownDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置线条为曲线
        trafficUpDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置线条为曲线

        // Download is added before upload, which fixes their order in the legend.
        trafficLineData = new LineData(trafficDownDataSet, trafficUpDataSet);
        dataBinding.trafficChart.setData(trafficLineData);
        dataBinding.trafficChart.getLegend().resetCustom();
        dataBinding.trafficChart.getLegend().setTextSize(11f);
        dataBinding.trafficChart.getLegend().setXEntrySpace(Utils.dip2px(this, 3));
        dataBinding.trafficChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        dataBinding.trafficChart.invalidate();
    }

    /**
     * Can be called from any thread, because chart changes are posted to the main looper. If
     * several calls arrive before a post runs, each queued run draws whichever bean is newest, so
     * the same reading can be added more than once.
     */
    public void upDateData(WiFiInfoBean bean) {
        mBean = bean;
        if (mUpDateRunnable == null) {
            mUpDateRunnable = new UpDateRunnable();
        }
        new Handler(Looper.getMainLooper()).post(mUpDateRunnable);
    }

    public void onWiFiInfoClick(View view) {
        IntentManager.startWiFiInfoActivity(this);
    }

    public void onSignalStrengthClick(View view) {
        IntentManager.startSignalStrengthActivity(this);
    }

    /**
     * The device-detail button acts exactly like the back button.
     */
    public void onDeviceDetailClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The manager is destroyed and the application's stop time restored before the screen
        // closes. setResult must come before super.onBackPressed so the caller receives RESULT_OK.
        mManager.destroy();
        WiFiSignalApplication.getContext().restoreStopTime();
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * First link of the reveal chain: the signal card slides in, then the traffic card, then the
     * device-detail button, and 800 ms later the ad container appears. Each view is made visible
     * before it animates.
     */
    private void leftInAnim() {
        dataBinding.cvSignalStrength.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_left_alpha_in);
        dataBinding.cvSignalStrength.startAnimation(anim);
        // The listener is attached after startAnimation. It still receives the end callback
        // because the animation only starts running on the next draw.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rightInAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void rightInAnim() {
        dataBinding.cvTraffic.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_right_alpha_in);
        dataBinding.cvTraffic.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leftBtnInAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void leftBtnInAnim() {
        dataBinding.lvDeviceDetail.setVisibility(View.VISIBLE);
        // Reuses the right-side animation that the traffic card uses.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_right_alpha_in);
        dataBinding.lvDeviceDetail.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Waits 800 ms after the button lands before the ad container appears.
                dataBinding.lvDeviceDetail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rightADInAnim();
                    }
                }, 800);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The last step of the chain only changes visibility and plays no animation.
     */
    private void rightADInAnim() {
        dataBinding.cvAdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the signal window by one point and recolours it by strength. Above 80, line and fill
     * both use the primary colour. From 21 to 80, the line is primary and the fill is the accent
     * colour. At 20 or below, both use ad_button_color. For example, 80 falls in the middle band
     * and 20 in the lowest.
     */
    private void upDateSignalChart(int rssi) {
        signalDataSet.removeFirst();
        if (rssi > 80) {
            signalDataSet.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            signalDataSet.setFillColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (rssi > 20) {
            signalDataSet.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            signalDataSet.setFillColor(ContextCompat.getColor(this, R.color.colorAccent));
        } else {
            signalDataSet.setColor(ContextCompat.getColor(this, R.color.ad_button_color));
            signalDataSet.setFillColor(ContextCompat.getColor(this, R.color.ad_button_color));
        }
        // The legend shows the latest value, for example the signal_intensity text followed by
        // ":65%".
        signalDataSet.setLabel(getString(R.string.signal_intensity) + ":" + rssi + "%");
        signalDataSet.addEntry(new Entry(++signalX, rssi));
        // The data, then the chart, are notified before invalidate so the chart recalculates its
        // bounds before redrawing.
        signalLineData.notifyDataChanged();
        dataBinding.signalChart.notifyDataSetChanged();
        dataBinding.signalChart.invalidate();
    }

    /**
     * Both series drop their oldest point and gain one at the same x. Errors are caught and logged
     * here, so a failure in this chart does not stop the signal chart update that follows in
     * UpDateRunnable.
     */
    private void upDateTrafficChart(double downSpeed, double upSpeed) {
        try {
            trafficDownDataSet.removeFirst();
            trafficDownDataSet.addEntry(new Entry(++trafficX, (float) downSpeed));
            trafficDownDataSet.setLabel(getString(R.string.wifi_download_speed) + ":" + formatSpeed(downSpeed));

            trafficUpDataSet.removeFirst();
            // Uses trafficX, which was already incremented for the download point, so both new
            // points share one x value.
            trafficUpDataSet.addEntry(new Entry(trafficX, (float) upSpeed));
            trafficUpDataSet.setLabel(getString(R.string.wifi_upload_speed) + ":" + formatSpeed(upSpeed));

            trafficLineData.notifyDataChanged();
            dataBinding.trafficChart.notifyDataSetChanged();
            dataBinding.trafficChart.invalidate();
        } catch (Exception e) {
            Logcat.e("upDateTrafficChart exception", e);
        }
    }

    /**
     * Scales by powers of 1024, using US number formatting with at most one decimal digit. For
     * example, 500 gives "500 b/s", 1536 gives "1.5 Kb/s", 3145728 gives "3 Mb/s" and 1023.5 gives
     * "1,023.5 b/s". Negative values fall into the b/s branch. If formatting throws, the method
     * returns "0 b/s".
     */
    public String formatSpeed(double speed) {
        String result = "0 b/s";
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMaximumFractionDigits(1);
        try {
            if (speed >= 1024 * 1024) {
                result = format.format(speed / 1024 / 1024) + " Mb/s";
            } else if (speed >= 1024) {
                result = format.format(speed / 1024) + " Kb/s";
            } else {
                result = format.format(speed) + " b/s";
            }
        } catch (Exception e) {
            Logcat.e("WiFiInfoFragment formatSpeed exception", e);
        }
        return result;
    }

    /**
     * Runs on the main looper. It does nothing once the activity is finishing or before the first
     * reading arrives, and it updates the traffic chart before the signal chart.
     */
    class UpDateRunnable implements Runnable {

        @Override
        public void run() {
            try {
                if (!isFinishing() && mBean != null) {
                    upDateTrafficChart(mBean.downSpeed, mBean.upSpeed);
                    upDateSignalChart(mBean.rssi);
                }
            } catch (Exception e) {
                Logcat.e(Log.getStackTraceString(e));
            }
        }
    }

}
