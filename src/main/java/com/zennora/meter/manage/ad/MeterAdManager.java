/*
 * Central entry point for the app's ads. init registers five page keys with the ad SDK, each
 * mapped to an AdMob unit. requestAd binds a page's FrameLayout to one of those keys and asks the
 * SDK to fill it. The two check methods pick the first interstitial already loaded from a fixed
 * priority list, show it, and report to an AdShowListener.
 */
package com.zennora.meter.manage.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.milavex.adsdk.WANAADManager;
import com.milavex.adsdk.WANAADModel;
import com.milavex.adsdk.WANAAdContainer;
import com.milavex.adsdk.listener.OnAdLoadedListener;

import java.util.ArrayList;
import java.util.List;

public class MeterAdManager {

    /**
     * Callers pass these same constants to requestAd so the unit key matches a config registered
     * in init.
     */
    public static final String WIFI_INFO_KEY = "wifi_info";
    public static final String SIGNAL_INFO_KEY = "signal_info";
    public static final String WIFI_INFOF_KEY = "wifi_finfo";
    public static final String SCAN_KEY = "scan_chart";
    public static final String SCANF_KEY = "scanf_chart";

    private static final String ADMOB_INFO_PAGES = "YOUR_INFO_PAGES_AD_UNIT_ID";
    private static final String ADMOB_INFOF_PAGES = "YOUR_INFOF_PAGES_AD_UNIT_ID";
    private static final String ADMOB_SCAN_RESULT_PAGES = "YOUR_SCAN_RESULT_PAGES_AD_UNIT_ID";
    private static final String ADMOB_SCAN_RESULTF_PAGES = "YOUR_SCAN_RESULTF_PAGES_AD_UNIT_ID";
    private static MeterAdManager mAdManager;

    private MeterAdManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized MeterAdManager getInstance() {
        if (mAdManager == null) {
            mAdManager = new MeterAdManager();
        }
        return mAdManager;
    }

    public void init(Context context) {
        List<WANAADManager.WYADConfig> adConfigList = new ArrayList<>();
        adConfigList.add(adConfig(WIFI_INFO_KEY, ADMOB_INFO_PAGES));
        // Shares the info-pages unit with WIFI_INFO_KEY, so two keys map to one AdMob unit.
        adConfigList.add(adConfig(SIGNAL_INFO_KEY, ADMOB_INFO_PAGES));
        adConfigList.add(adConfig(WIFI_INFOF_KEY, ADMOB_INFOF_PAGES));
        adConfigList.add(adConfig(SCAN_KEY, ADMOB_SCAN_RESULT_PAGES));
        adConfigList.add(adConfig(SCANF_KEY, ADMOB_SCAN_RESULTF_PAGES));
        WANAADManager.getInstance().init(context, adConfigList);
    }

    private WANAADManager.WYADConfig adConfig(String key, String admobUnitId) {
        WANAADManager.WYADConfig adConfig = new WANAADManager.WYADConfig();
        adConfig.setUnitKey(key);
        // An empty or null id leaves the AdMob unit unset and registers the key alone.
        if (!TextUtils.isEmpty(admobUnitId)) {
            adConfig.setAdmobUnitId(admobUnitId);
        }
        return adConfig;
    }

    /**
     * A null container makes this a no-op. Otherwise the configured container is loaded through
     * the ad SDK, which reports to adLoadedListener.
     */
    public void requestAd(Context context, FrameLayout adContainer, String unitKey, WANAADModel adModel, boolean enable, OnAdLoadedListener adLoadedListener) {
        if (adContainer == null) {
            return;
        }
        // A new SDK container is built for each request. Every setting is applied before loadAd,
        // so the SDK receives the view, model, key, animation flag and listener together.
        WANAAdContainer wiFiAdContainer = new WANAAdContainer(context);
        wiFiAdContainer.setViewContainer(adContainer);
        wiFiAdContainer.setModel(adModel);
        wiFiAdContainer.setUnitKey(unitKey);
        wiFiAdContainer.setShowActionAnim(enable);
        wiFiAdContainer.setGlobalListener(adLoadedListener);
        WANAADManager.getInstance().loadAd(wiFiAdContainer);
    }

    /**
     * Shows the first loaded interstitial of the splash flow, InterMeSplAd then InterMeSplFAd, and
     * reports true after it closes. Reports false right away when neither is loaded.
     */
    public void checkSplashAd(Activity context, AdShowListener listener) {
        if (InterMeSplAd.getInstance().isAdLoaded()) {
            InterMeSplAd.getInstance().showAd(context, new InterMeSplAd.OnInterstitialAdListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onAction(true);
                    }
                }
            });
        } else if (InterMeSplFAd.getInstance().isAdLoaded()) {
            InterMeSplFAd.getInstance().showAd(context, new InterMeSplFAd.OnInterstitialAdListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onAction(true);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onAction(false);
            }
        }
    }

    /**
     * Tries InterMeSplashAd, InterMeSplashFAd, InterMeMaiAd and then InterMeAllAd, showing only
     * the first one that is loaded. true arrives after that ad closes, and also when it fails to
     * show, because each of these holders reports a show failure as dismissed. false is reported
     * when none is loaded.
     */
    public void checkMainAd(Activity context, AdShowListener listener) {
        if (InterMeSplashAd.getInstance().isAdLoaded()) {
            // Uses the per-show dismiss listener, so any load listener registered with this holder
            // also receives its own dismiss callback.
            InterMeSplashAd.getInstance().showAd(context, new InterMeSplashAd.OnDismissAdListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onAction(true);
                    }
                }
            });
        } else if (InterMeSplashFAd.getInstance().isAdLoaded()) {
            InterMeSplashFAd.getInstance().showAd(context, new InterMeSplashFAd.OnDismissAdListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onAction(true);
                    }
                }
            });
        } else if (InterMeMaiAd.getInstance().isAdLoaded()) {
            // InterMeMaiAd and InterMeAllAd release their listener after one callback, so this
            // wrapper runs at most once per show.
            InterMeMaiAd.getInstance().showAd(context, new InterMeMaiAd.OnInterstitialAdListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onAction(true);
                    }
                }
            });
        } else if (InterMeAllAd.getInstance().isAdLoaded()) {
            InterMeAllAd.getInstance().showAd(context, new InterMeAllAd.OnInterstitialAdListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onAction(true);
                    }
                }
            });
        } else {
            // Reported before the method returns, unlike the true cases, which arrive later from
            // the ad callbacks.
            if (listener != null) {
                listener.onAction(false);
            }
        }
    }
}
