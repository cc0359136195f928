/*
 * Main screen of a Wi-Fi signal meter. It shows the connected network's BSSID, link speed,
 * frequency, channel and IP, and drives a single-arc gauge from the current RSSI. Two sources call
 * updateRssi: the RSSI_CHANGED broadcast receiver and a self-reposting 2-second handler task. Both
 * start in onResume, stop in onPause, and do nothing until initInfo sets isLoadFinished. Once
 * location permission is granted and Wi-Fi is connected, the scan result screen opens after a
 * short loading dialog, unless the "rate_show_times" preference counter makes a rate dialog take
 * its place.
 */
package com.zennora.meter.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zennora.meter.R;
import com.zennora.meter.WiFiSignalApplication;
import com.zennora.meter.activity.base.BaseActivity;
import com.zennora.meter.databinding.ActivityMainBinding;
import com.zennora.meter.manage.IntentManager;
import com.zennora.meter.manage.ad.AdShowListener;
import com.zennora.meter.manage.ad.InterMeMaiAd;
import com.zennora.meter.manage.ad.MeterAdManager;
import com.zennora.meter.util.Logcat;
import com.zennora.meter.util.PreferenceHelper;
import com.zennora.meter.util.Toaster;
import com.zennora.meter.util.Utils;
import com.zennora.meter.util.WiFiUtil;

import devlight.io.library.ArcProgressStackView;

import java.util.ArrayList;
import java.util.Random;

import u12b.ueduec.bi;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Stays false until 1300 ms after the first initInfo call. Nothing shown resets it, so on
     * later resumes the gauge updates right away.
     */
    private boolean isLoadFinished = false;
    /**
     * Created on the activity's thread, so the polling task and the view updates it makes run on
     * that thread.
     */
    private Handler handler = new Handler();
    /**
     * Holds a task only between onResume and onPause; onPause uses it to cancel the pending tick.
     */
    private Runnable runnable;
    /**
     * Created lazily by handleRssi and reused for the small random variation it adds near full
     * strength.
     */
    private Random mRandom;

    /**
     * Registered in onResume and unregistered in onPause. Each RSSI change refreshes the display,
     * but only once loading has finished.
     */
    public BroadcastReceiver rssiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isLoadFinished) {
                updateRssi();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Toolbar getActivityToolBar() {
        return dataBinding.viewTitle.titleBar;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected void initControls(Bundle savedInstanceState) {
        // This is the top-level screen, so no up arrow is shown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The try keeps a failing preference read from stopping the rest of setup.
        try {
            // The dot defaults to visible and is hidden for good once any menu item has been
            // chosen (see onMenuItemClick).
            if (!PreferenceHelper.getInstance().getBoolean("is_menu_dot_show", true))
                dataBinding.viewDot.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is ignored. Either a permission request starts, or, if the permission is
        // already held or the device is below Android M, the automatic scan flow starts.
        isGrantPermissions();
        // When Logcat.isNormalTime() is true, the ad container is shown and an interstitial is
        // preloaded. onCreateOptionsMenu uses the same check for two menu items.
        if (Logcat.isNormalTime()) {
            dataBinding.lvAppAd.setVisibility(View.VISIBLE);
            InterMeMaiAd.getInstance().loadInterstitialAd();
        }
    }


    @Override
    protected void readIntent() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onResume() {
        bi.b(this);
        super.onResume();
        // When connected the SSID is shown; otherwise it is hidden and a dialog offers to open the
        // Wi-Fi list.
        if (WiFiUtil.isWifiConnected(this)) {
            dataBinding.tvWifiSsid.setVisibility(View.VISIBLE);
            dataBinding.tvWifiSsid.setText(WiFiUtil.getConnectedSsid(this));
        } else {
            dataBinding.tvWifiSsid.setVisibility(View.GONE);
            startWifiTipDialog();
        }
        // init must run before initInfo, because initInfo's delayed progress updates work on the
        // arc model that init installs.
        init();
        initInfo();
        // Must stay paired with the unregister in onPause, since unregistering a receiver that is
        // not registered throws.
        registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
        // A fresh task is made on each resume. It reposts itself every 2000 ms, so the chain ends
        // only when onPause removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (isLoadFinished) {
                    updateRssi();
                }
                handler.postDelayed(this, 2000);
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(rssiReceiver);
        if (runnable != null) {
            // Removing the callback breaks the self-reposting chain. Clearing the field makes the
            // null check skip this step on a repeated pause.
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        // This is the same condition that controls the ad container in initControls.
        if (!Logcat.isNormalTime()) {
            menu.findItem(R.id.menu_no_ad).setVisible(false);
            menu.findItem(R.id.menu_empty_folder).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any menu choice hides the "new" dot permanently.
        PreferenceHelper.getInstance().saveBoolean("is_menu_dot_show", false);
        dataBinding.viewDot.setVisibility(View.GONE);
        switch (item.getItemId()) {
            case R.id.menu_wifi_list:
                startWifiList();
                return true;
            case R.id.menu_share_us:
                Utils.shareApp(this);
                return true;
            case R.id.menu_rate_us:
                // Uses the same layout as showRateDialog but sets no dismiss listener. Closing it
                // here neither bumps the counter nor starts a scan.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_rate_us_guide1, null);
                builder.setView(view);
                Dialog dialog = builder.create();
                dialog.show();
                view.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_rate_good).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Storing 100 marks the prompt as answered. showRateDialog fires only at
                        // exactly 2, so it will not show again.
                        PreferenceHelper.getInstance().saveInt("rate_show_times", 100);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.android.vending");
                        intent.setData(Uri.parse("market://details?id=com.zennora.signal.wifisignalmeter.wifisignalbooster"));
                        try {
                            // resolveActivity checks that some app handles the Play Store link
                            // before starting it; if none does, a toast is shown instead.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            } else {
                                Toast.makeText(MainActivity.this, R.string.google_play_not_found, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ignore) {
                        }
                    }
                });
                view.findViewById(R.id.tv_rate_comp).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PreferenceHelper.getInstance().saveInt("rate_show_times", 100);
                        // If no mail app can take the intent, the exception is caught and only
                        // logged.
                        try {
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse("mailto:feedback@mail.example"));
                            intent.putExtra(Intent.EXTRA_SUBJECT, "WiFi Signal Meter");
                            intent.putExtra(Intent.EXTRA_TEXT, "Feedback: ");
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            case R.id.menu_about:
                startAboutDialog();
                return true;
            case R.id.menu_privacy_policy:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy_policy.html"));
                startActivity(intent);
                return true;
            case R.id.menu_no_ad:
                Utils.startAppbyPackage(this, "com.zennora.signal.wifisignalmeter.wifisignal.pro");
                return true;
            case R.id.menu_empty_folder:
                Utils.startAppbyPackage(this, "com.emptyfolder.emptyfolderremover.emptyfoldercleaner");
                return true;
            default:
                // Ids not handled here are passed to BaseActivity.
                return super.onMenuItemClick(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks for the rate prompt 600 ms after every start, including when returning from other
        // screens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showRateDialog();
            }
        }, 600);
    }

    /**
     * Installs exactly one arc model. setSignalProgress recolours only index 0, so it relies on
     * this single entry. The colours come from the first entry of two colour-string arrays, and
     * Color.parseColor throws on a malformed one.
     */
    private void init() {
        String[] devLight = getResources().getStringArray(R.array.devlight);
        String[] medical = getResources().getStringArray(R.array.medical_express);
        final ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
        models.add(new ArcProgressStackView.Model("", 1, Color.parseColor(medical[0]), Color.parseColor(devLight[0])));
        dataBinding.avProgressSignal.setModels(models);
    }

    private boolean isGrantPermissions() {
        // Below Android M the permission is granted at install time, so only the scan flow runs
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 0, which onRequestPermissionsResult never checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            return false;
        } else {
            showScanLoading();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, matching the single permission requested. An empty result
        // array, as from a cancelled request, takes the denial branch.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showScanLoading();
        } else {
            Toaster.showMsgLong(this, R.string.wifi_permission);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WiFiSignalApplication.getContext().restoreStopTime();
    }

    private void showScanLoading() {
        // Without a Wi-Fi connection there is nothing to scan, so no auto-launch happens.
        if (!WiFiUtil.isWifiConnected(this)) {
            return;
        }
        // At count 2 the rate dialog scheduled in onStart takes over, and its dismissal launches
        // the scan instead. This keeps the two flows from running at once.
        if (PreferenceHelper.getInstance().getInt("rate_show_times", 0) == 2) {
            return;
        }
        // Waits 300 ms, shows a loading dialog for 400 ms, then opens the scan screen with request
        // code 10001, which onActivityResult handles.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        IntentManager.startScanResultActivityForResult(MainActivity.this, 10001);
                    }
                }, 400);
            }
        }, 300);
    }

    /**
     * Same sequence as showScanLoading but without the counter check. It is called from the rate
     * dialog's dismissal, while the counter is still 2.
     */
    private void showRateScanLoading() {
        if (!WiFiUtil.isWifiConnected(this)) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        IntentManager.startScanResultActivityForResult(MainActivity.this, 10001);
                    }
                }, 400);
            }
        }, 300);
    }

    private void startWifiList() {
        // Tries the system Wi-Fi picker first, then the general Wi-Fi settings, and shows a toast
        // if neither resolves.
        Intent intent = new Intent();
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Intent intent1 = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (intent1.resolveActivity(getPackageManager()) != null) {
                startActivity(intent1);
            } else {
                Toaster.show(R.string.wifi_list_not_found);
            }
        }
    }

    private void setSignalProgress(int progress) {
        // The progress is applied to every model, but the colour is set only on the first.
        for (final ArcProgressStackView.Model model : dataBinding.avProgressSignal.getModels()) {
            model.setProgress(progress);
        }
        // Below 55 the arc uses the origin colour, otherwise yellow. For example, 10 is drawn in
        // origin and 99 in yellow.
        if (progress < 55)
            dataBinding.avProgressSignal.getModels().get(0).setColor(ContextCompat.getColor(this, R.color.origin));
        else
            dataBinding.avProgressSignal.getModels().get(0).setColor(ContextCompat.getColor(this, R.color.yellow));
        // Animates from the currently drawn value to the newly set progress.
        dataBinding.avProgressSignal.animateProgress();
    }

    private void setSignalProgressDelay(final int progress, long delay) {
        // Each call posts to a new Handler on the main thread. These posts are not removed in
        // onPause.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setSignalProgress(progress);
            }
        }, delay);
    }

    public void onWiFiInfoClick(View view) {
        WiFiSignalApplication.getContext().restoreStopTime();
        IntentManager.startWiFiInfoActivity(this);
    }

    public void onSignalStrengthClick(View view) {
        WiFiSignalApplication.getContext().restoreStopTime();
        IntentManager.startSignalStrengthActivity(this);
    }

    public void onWiFiDetectClick(View view) {
        Utils.startAppbyPackage(this, "com.wifibooster.wifianalyzer.wifiextender");
    }

    public void onScanClick(View view) {
        // The callback navigates whether or not an ad was shown; isShowAd is never read.
        MeterAdManager.getInstance().checkMainAd(this, new AdShowListener() {
            @Override
            public void onAction(boolean isShowAd) {
                WiFiSignalApplication.getContext().restoreStopTime();
                IntentManager.startScanResultActivity(MainActivity.this);
            }
        });
    }


    private void initInfo() {
        WifiInfo wifiInfo = WiFiUtil.getConnectedWiFiInfo(this);
        if (wifiInfo != null) {
            // The BSSID is upper-cased and shown only when present; an empty one leaves tvMac
            // untouched.
            if (!TextUtils.isEmpty(wifiInfo.getBSSID())) {
                dataBinding.tvMac.setVisibility(View.VISIBLE);
                dataBinding.tvMac.setText(wifiInfo.getBSSID().toUpperCase());
            }
            // The speed is truncated to whole Mbps, so 72.2 becomes "72 Mbps".
            dataBinding.tvSpeed.setText(String.valueOf((int) WiFiUtil.getSpeed(this)) + " Mbps");
            // WifiInfo.getFrequency was added in Lollipop, so frequency and channel are filled in
            // only from that version on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dataBinding.tvFrequency.setText(wifiInfo.getFrequency() + " MHz");
                dataBinding.tvChannel.setText(String.valueOf(WiFiUtil.getChannelByFrequency(wifiInfo.getFrequency())));
            }
            // getIpAddress returns the address packed into an int, which Utils.long2ip formats for
            // display.
            dataBinding.tvIp.setText(Utils.long2ip(wifiInfo.getIpAddress()));
        }


        // The gauge first sweeps to 99 at 600 ms. At 1300 ms it switches to live updates from the
        // real RSSI.
        setSignalProgressDelay(99, 600);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoadFinished = true;
                updateRssi();
            }
        }, 1300);
    }

    private void updateRssi() {
        try {
            // If no info is returned, getRssi throws; the exception is caught and logged, and the
            // views keep their last values.
            WifiInfo wifiInfo = WiFiUtil.getConnectedWiFiInfo(this);
            dataBinding.tvSignal.setText(wifiInfo.getRssi() + " dbm");
            dataBinding.tvCurrentSignal.setText(wifiInfo.getRssi() + " dbm");
            // For example, -60 dBm gives a percent of 85, which is also the value fed to the arc.
            int percent = handleRssi(wifiInfo.getRssi());
            dataBinding.tvSignalPercent.setText(String.valueOf(percent));
            setSignalProgress(percent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // maps an RSSI value in dBm to a 0-100 signal percentage
    private int handleRssi(int rssi) {
        if (mRandom == null) mRandom = new Random();
        // In terms of the original dBm value r: r >= -35 gives 99 or 100 at random. From -55 to
        // -36 it gives (r+35)/3+100 with Java's truncation, so -40 gives -5/3 = -1, then 99. From
        // -65 to -56 it gives r+145, so -60 gives 85.
        rssi += 35;
        // Continuing: from -80 to -66 it gives (r+65)*4+80, so -70 gives 60. From -90 to -81 it
        // gives (r+80)*2+20, so -85 gives 10. Below -90 it gives 0. The result is never rising as
        // r falls, with small steps where the ranges meet: 94 to 89 at -56, 80 to 76 at -66, 20 to
        // 18 at -81.
        if (rssi >= 0) rssi = 100 - mRandom.nextInt(2);
        else if (rssi >= -20) rssi = rssi / 3 + 100;
        else if (rssi >= -30) rssi += 110;
        else if (rssi >= -45) rssi = (rssi + 30) * 4 + 80;
        else if (rssi >= -55) rssi = (rssi + 45) * 2 + 20;
        else rssi = 0;
        return rssi;
    }

    /**
     * Shows only when the counter is exactly 2 and returns whether the dialog was shown; onStart
     * ignores the return value.
     */
    private boolean showRateDialog() {
        if (PreferenceHelper.getInstance().getInt("rate_show_times", 0) == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_rate_us_guide1, null);
            builder.setView(view);
            final Dialog dialog = builder.create();
            dialog.show();
            // On any dismissal: unless a rate or feedback choice has set the counter to 100, this
            // starts the scan that showScanLoading skipped at count 2. It then adds one, so the
            // prompt does not return on the next start (2 becomes 3, 100 becomes 101).
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (PreferenceHelper.getInstance().getInt("rate_show_times", 0) != 100)
                        showRateScanLoading();
                    PreferenceHelper.getInstance().saveInt("rate_show_times", PreferenceHelper.getInstance().getInt("rate_show_times", 0) + 1);
                }
            });

            view.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_rate_good).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PreferenceHelper.getInstance().saveInt("rate_show_times", 100);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.android.vending");
                    intent.setData(Uri.parse("market://details?id=com.zennora.signal.wifisignalmeter.wifisignalbooster"));
                    try {
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(MainActivity.this, R.string.google_play_not_found, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ignore) {
                    }
                }
            });
            view.findViewById(R.id.tv_rate_comp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PreferenceHelper.getInstance().saveInt("rate_show_times", 100);
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:feedback@mail.example"));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "WiFi Signal Meter");
                        intent.putExtra(Intent.EXTRA_TEXT, "Feedback: ");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        }

        return false;
    }

    private void startWifiTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.wifi_connect_tip);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startWifiList();
            }
        });
        // Cancel only closes the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    private void startAboutDialog() {
        // The version text is the default version label with a fixed version string appended.
        View view = ((LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_about, null);
        ((TextView) view.findViewById(R.id.tv_version)).setText(getString(R.string.version_info_default) + "1.1.8");
        new AlertDialog.Builder(this).setView(view).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used by both scan-loading methods. Only a RESULT_OK return
        // shows the tip, 800 ms later.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toaster.showMsgLong(MainActivity.this, R.string.main_move_tip);
                }
            }, 800);
        }
    }
}
