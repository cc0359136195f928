/*
 * Keeps at most one preloaded full-screen interstitial ad in a lazily created shared instance and
 * shows it on demand. loadInterstitialAd requests an ad only when none is held. The load callback
 * stores the ad and attaches its show callbacks. showAd hands control to a one-shot listener that
 * runs once the ad closes or fails to show. After any show the held ad is cleared, so another load
 * is needed before the next one.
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

public class InterMeAllAd {

    /**
     * Null until a load succeeds, and null again after the ad is shown, fails to show or fails to
     * load; isAdLoaded reads only this.
     */
    private InterstitialAd mInterstitialAd;
    private static InterMeAllAd mManager;
    private String adUnitID = "YOUR_INTER_ALL_AD_UNIT_ID";
    private boolean isLoading = false;
    private OnInterstitialAdListener mListener;

    private InterMeAllAd() {
    }

    public static InterMeAllAd getInstance() {
        if (mManager == null) {
            mManager = new InterMeAllAd();
        }
        return mManager;
    }

    /**
     * The listener is stored before showing so the full-screen callbacks can reach it later, and
     * released once they have; with no ad loaded it is told "dismissed" at once so the caller
     * always continues.
     */
    public void showAd(Activity activity, OnInterstitialAdListener listener) {
        if (mInterstitialAd != null) {
            mListener = listener;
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

    public void loadInterstitialAd() {
        try {
            // Returns early when an ad is already held. The catch covers only exceptions thrown
            // while starting the request; later load failures arrive in onAdFailedToLoad instead.
            if (isAdLoaded()) {
                return;
            }
            loadAd();
        } catch (Exception e) {
            mInterstitialAd = null;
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
                        // An interstitial can be shown only once, so it is dropped here and a
                        // later loadInterstitialAd call fetches a new one.
                        mInterstitialAd = null;
                        if (mListener != null) {
                            mListener.onInterstitialDismissed();
                            // Cleared after the call so the listener fires once and is not held
                            // past its screen.
                            mListener = null;
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show still reports dismissed, so the caller moves on as if the
                        // ad had closed.
                        mInterstitialAd = null;
                        if (mListener != null) {
                            mListener.onInterstitialDismissed();
                            mListener = null;
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ADError", loadAdError.getMessage());
                isLoading = false;
                mInterstitialAd = null;
            }
        });
    }

    public interface OnInterstitialAdListener {
        void onInterstitialDismissed();
    }
}
