/*
 * Holds one process-wide ad manager that starts the Mobile Ads SDK, keeps the list of unit-key to
 * AdMob-unit mappings and resolves a container's unit key against it. init must run first: it
 * stores the configs that getConfig scans and starts SDK initialization, whose status arrives
 * later through a callback. loadAdmobAd goes from the container to a config lookup, then to a
 * WiFiADClientBuilder carrying the AdMob unit id, the container and a listener whose callbacks are
 * relayed to the container's global listener.
 */
package com.zennora.adsdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zennora.adsdk.listener.OnAdLoadedListener;

import java.util.List;

public class WiFiADManager {

    private static WiFiADManager mInstance = new WiFiADManager();
    /**
     * Null until the SDK's completion callback runs; init returns before that happens.
     */
    private InitializationStatus mInitializationStatus;

    /**
     * Raw list passed to init; each element is read as a WYADConfig in getConfig, so an element of
     * another type throws ClassCastException there.
     */
    private List<WYADConfig> mConfigs;

    private WiFiADManager() {
    }

    /**
     * No-op base, so the anonymous listener in loadAdmobAd overrides only what it needs; its super
     * calls do nothing.
     */
    private class AdLoadedListener implements OnAdLoadedListener {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdLoadFailed() {

        }

        @Override
        public void onAdClicked() {

        }
    }

    public static WiFiADManager getInstance() {
        return mInstance;
    }


    public void init(Context context, List iads) {
        this.mConfigs = iads;
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                mInitializationStatus = initializationStatus;
            }
        });


    }

    public InitializationStatus getInitializationStatus() {
        return mInitializationStatus;
    }


    public void loadAd(WiFiAdContainer adContainer) {
        if (adContainer == null || TextUtils.isEmpty(adContainer.getUnitKey())) {
            return;
        }
    }

    /**
     * Relays a load success to the container's global listener; the event is dropped if none is
     * set.
     */
    private void onEmilAdLoaded(WiFiAdContainer adContainer) {
        if (adContainer.getGlobalListener() != null) {
            adContainer.getGlobalListener().onAdLoaded();
        }
    }

    private void onEmilAdLoadFailed(WiFiAdContainer adContainer) {
        if (adContainer.getGlobalListener() != null) {
            adContainer.getGlobalListener().onAdLoadFailed();
        }
    }

    private void onEmilAdClicked(WiFiAdContainer adContainer) {
        if (adContainer.getGlobalListener() != null) {
            adContainer.getGlobalListener().onAdClicked();
        }
    }


    public void loadAdmobAd(final WiFiAdContainer adContainer) {

            // A missing container or an empty unit key ends the call with no callback.
            if (adContainer == null || TextUtils.isEmpty(adContainer.getUnitKey())) {
                return;
            }

            WYADConfig config = getConfig(adContainer.getUnitKey());

            // An unknown unit key also ends silently, with no listener notified.
            if (config == null) {
                return;
            }

            // Configs without an AdMob unit id are skipped.
            if (!TextUtils.isEmpty(config.getAdmobUnitId())) {
                new WiFiADClientBuilder(config.getAdmobUnitId())
                        .setContainer(adContainer)
                        .setListener(new AdLoadedListener() {

                            @Override
                            public void onAdLoadFailed() {
                                onEmilAdLoadFailed(adContainer);
                            }


                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                onEmilAdLoaded(adContainer);
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                onEmilAdClicked(adContainer);
                            }
                        });

            }

    }

    /**
     * Linear scan returning the first config whose unit key equals the argument, so with duplicate
     * keys the earlier entry wins, and null if none matches. A null list (init not yet called)
     * throws on iteration, as does a config with a null unit key.
     */
    private WYADConfig getConfig(String unitKey) {

        for (WYADConfig config : mConfigs) {
            if (config.getUnitKey().equals(unitKey)) {
                return config;
            }
        }

        return null;
    }


    /**
     * One mapping from an app-level unit key to an AdMob unit id, filled by setters before the
     * list goes to init.
     */
    public static class WYADConfig {
        private String unitKey;

        private String admobUnitId;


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

}
