/*
 * Keeps a single interstitial for its own ad unit, loaded ahead of time and shown on request, with
 * the same two-listener model as InterMeSplashAd. loadInterstitialAd starts a request only when
 * none is pending and none is held. The load callback attaches the full-screen callbacks and then
 * reports onInterstitialLoaded. showAd with a dismiss listener reports back once the ad closes or
 * fails to show. Because the ad is cleared after display, a new load is needed each time.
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

public class InterMeSplashFAd {

    private InterstitialAd mInterstitialAd;
    private static InterMeSplashFAd mManager;
    private String adUnitID = "YOUR_INTER_SPLASH_F_AD_UNIT_ID";
    private boolean isLoading = false;
    /**
     * Set on each loadInterstitialAd call and kept afterwards, so it receives every later dismiss
     * or show-failure event as well as load results.
     */
    private OnInterstitialAdListener mListener;
    /**
     * One-shot: assigned when showing and cleared after it is called.
     */
    private OnDismissAdListener mDismissListener;

    private InterMeSplashFAd() {
    }

    public static InterMeSplashFAd getInstance() {
        if (mManager == null) {
            mManager = new InterMeSplashFAd();
        }
        return mManager;
    }

    /**
     * Shows only if loaded and sets no mDismissListener; an earlier one is released once its ad
     * closes.
     */
    public void showAd(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
    }

    /**
     * With no ad held, the listener runs immediately as dismissed, so the caller continues without
     * waiting.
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
        mListener = listener;
        try {
            // A second call while a load is pending only swaps the listener, and the pending
            // result goes to the newest one. If an ad is already held, no onInterstitialLoaded
            // follows, so check isAdLoaded first.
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
                        // Cleared before any listener runs, so a listener that calls
                        // loadInterstitialAd starts a new request instead of returning early on a
                        // spent ad.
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
                // Reported after the callback is set, so showing the ad from inside
                // onInterstitialLoaded still routes its close events here.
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
