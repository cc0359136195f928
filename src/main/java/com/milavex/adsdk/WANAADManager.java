/*
 * Keeps one shared list of unit configurations and turns a container's load request into an AdMob
 * load. init stores the list and initializes the Mobile Ads SDK. loadAd then finds the config
 * whose unitKey matches the container's, builds a request with its AdMob unit id, and forwards
 * failure, load and click callbacks to the container's global listener when one is set. init must
 * run before any load, since getConfig walks mConfigs.
 */
package com.milavex.adsdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.milavex.adsdk.listener.OnAdLoadedListener;

import java.util.List;

public class WANAADManager {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static WANAADManager mInstance = new WANAADManager();
    private WANAADManager() {
    }

    private List<WANAADManager.WYADConfig> mConfigs;

    public static class WYADConfig {
        //admob unit id.
        private String admobUnitId;

        /**
         * key of the app's ad unit, used to look up this config when loading an ad.
         */
        private String unitKey;

        public String getUnitKey() {
            return unitKey;
        }

        public void setUnitKey(String unitKey) {
            this.unitKey = unitKey;
        }

        public String getAdmobUnitId() {
            return admobUnitId;
        }

        public void setAdmobUnitId(String admobUnitId) {
            this.admobUnitId = admobUnitId;
        }
    }

    public static WANAADManager getInstance() {
        return mInstance;
    }

    /**
     * @param context - context used to initialize the ads sdk
     * @param adConfigs - ad unit info list
     */
    public void init(Context context, List adConfigs) {
        // The list is kept as passed, not copied, so later changes by the caller show up in
        // lookups.
        this.mConfigs = (List<WANAADManager.WYADConfig>) adConfigs;
        /** init ads sdk*/
        MobileAds.initialize(context);
    }

    public void loadAd(WANAAdContainer adContainer) {
        if (adContainer == null || TextUtils.isEmpty(adContainer.getUnitKey())) {
            return;
        }

        loadAdmobAd(adContainer);
    }

    // after loading the admob ad, we can handle it here
    private void onEmilAdLoaded(WANAAdContainer adContainer) {
        if (adContainer.getGlobalListener() != null) {
            adContainer.getGlobalListener().onAdLoaded();
        }
    }

    private void onEmilAdLoadFailed(WANAAdContainer adContainer) {
        if (adContainer.getGlobalListener() != null) {
            adContainer.getGlobalListener().onAdLoadFailed();
        }
    }

    private void onEmilAdClicked(WANAAdContainer adContainer) {
        if (adContainer.getGlobalListener() != null) {
            adContainer.getGlobalListener().onAdClicked();
        }
    }

    public void loadAdmobAd(WANAAdContainer adContainer) {
        if (adContainer == null || TextUtils.isEmpty(adContainer.getUnitKey())) {
            return;
        }

        WYADConfig config = getConfig(adContainer.getUnitKey());

        // A missing config here, or an empty AdMob id in the next check, ends the request with no
        // listener callback at all.
        if (config == null) {
            return;
        }

        if (!TextUtils.isEmpty(config.getAdmobUnitId())) {
            // Each anonymous listener captures its own adContainer, so callbacks go back to the
            // container that asked. The super calls reach the empty defaults in AdLoadedListener.
            new WANAADClientBuilder(config.getAdmobUnitId()).setContainer(adContainer).setListener(new AdLoadedListener() {
                @Override
                public void onAdLoadFailed() {
                    WANAADManager.this.onEmilAdLoadFailed(adContainer);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    WANAADManager.this.onEmilAdLoaded(adContainer);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    WANAADManager.this.onEmilAdClicked(adContainer);
                }
            }).loadAd();
        }
    }

    private WYADConfig getConfig(String key) {
        for (WYADConfig config : mConfigs) {
            // The first match wins when keys repeat, and a config with a null unitKey throws a
            // NullPointerException here.
            if (config.getUnitKey().equals(key)) {
                return config;
            }
        }
        return null;
    }

    /**
     * Empty base, so the anonymous listener overrides only what it needs.
     */
    private class AdLoadedListener implements OnAdLoadedListener {
        @Override
        public void onAdLoadFailed() {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClicked() {
        }
    }
}
