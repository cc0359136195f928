/*
 * Holds one preloaded interstitial and serves two kinds of observer. The load listener is set by
 * loadInterstitialAd and kept across later events; the dismiss listener is set per show by showAd
 * and released after one callback. A load starts only if none is in flight and none is held. When
 * it completes, the full-screen callbacks are attached before the load listener hears
 * onInterstitialLoaded. A shown or failed ad is cleared, so each display needs a fresh load.
 */
package com.zennora.meter.manage.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zennora.meter.WiFiSignalApplication;

public class InterMeSplashAd {

    private InterstitialAd mInterstitialAd;
    private static InterMeSplashAd mManager;
    private String adUnitID = "YOUR_INTER_SPLASH_AD_UNIT_ID";
    private boolean isLoading = false;
    /**
     * Replaced on every loadInterstitialAd call and never cleared, so it also hears the dismiss
     * and show-failure events of ads shown later.
     */
    private OnInterstitialAdListener mListener;
    /**
     * Set for each show and set to null after its single callback.
     */
    private OnDismissAdListener mDismissListener;

    private InterMeSplashAd() {
    }

    public static InterMeSplashAd getInstance() {
        if (mManager == null) {
            mManager = new InterMeSplashAd();
        }
        return mManager;
    }

    /**
     * Shows only if loaded; no callback is set here, and an earlier mDismissListener is released
     * once its ad closes.
     */
    public void showAd(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
    }

    /**
     * Unlike the one-argument form, a missing ad still calls the listener immediately, so the
     * caller's flow never stalls.
     */
    public void showAd(Activity activity, OnDismissAdListener listener) {
        if (mInterstitialAd != null) {
            mDismissListener = listener;
            mInterstitialAd.show(activity);
        } else {
            if (listener != null) {
                listener.onInterstitialDismissed();
            }
        }
    }

    public boolean isAdLoaded() {
        return mInterstitialAd != null;
    }

    public void loadInterstitialAd(OnInterstitialAdListener listener) {
        // Stored before the early returns. During a load already in flight, the new listener
        // receives the outcome. When an ad is already held, the method returns without calling
        // onInterstitialLoaded, so callers must check isAdLoaded themselves.
        mListener = listener;
        try {
            if (isLoading) {
                return;
            }
            if (isAdLoaded()) {
                return;
            }
            loadAd();
        } catch (Exception e) {
            mInterstitialAd = null;
            isLoading = false;
            mListener.onInterstitialLoadFailed();
            Log.e("ADError", Log.getStackTraceString(e));
        }
    }

    private void loadAd() {
        isLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(WiFiSignalApplication.getContext(), adUnitID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                isLoading = false;
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd = null;
                        if (mListener != null) {
                            mListener.onInterstitialDismissed();
                        }
                        if (mDismissListener != null) {
                            mDismissListener.onInterstitialDismissed();
                            mDismissListener = null;
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        if (mListener != null) {
                            // The load listener learns of the show failure as such, while the
                            // dismiss listener is told dismissed so its flow moves on.
                            mListener.onInterstitialShowFailed();
                        }
                        if (mDismissListener != null) {
                            mDismissListener.onInterstitialDismissed();
                            mDismissListener = null;
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                // Called only after the full-screen callback is attached, so a listener that shows
                // the ad right away still gets the close and failure events.
                if (mListener != null) {
                    mListener.onInterstitialLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ADError", loadAdError.getMessage());
                isLoading = false;
                mInterstitialAd = null;
                if (mListener != null) {
                    mListener.onInterstitialLoadFailed();
                }
            }
        });
    }

    public interface OnInterstitialAdListener {
        void onInterstitialLoaded();

        void onInterstitialDismissed();

        void onInterstitialLoadFailed();

        void onInterstitialShowFailed();
    }

    public interface OnDismissAdListener {
        void onInterstitialDismissed();
    }
}
