/*
 * Holds one lazily created Google Mobile Ads interstitial for the main screen and tracks it with a
 * loading flag and a loaded flag. loadInterstitialAd starts a request only when no ad is loaded or
 * loading, and the listener installed at construction updates both flags when loading ends. showAd
 * displays the ad only if one is loaded, consumes it, and stores the caller's listener so that the
 * caller hears when the ad closes.
 */
package com.zennora.meter.manage.ad;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zennora.adsdk.utils.Logcat;
import com.zennora.meter.WiFiSignalApplication;

public class InterstitialMainAdmobAdManager {

    private static InterstitialMainAdmobAdManager mManager;

    private boolean isAdLoading = false;
    private boolean isAdLoaded = false;
    private InterstitialAd interstitialAd;
    private OnInterstitialAdListener mListener;

    private InterstitialMainAdmobAdManager() {
        interstitialAd = new InterstitialAd(WiFiSignalApplication.getContext());
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_MAIN_UNIT_ID");
        setListener();
    }

    public static InterstitialMainAdmobAdManager getInstance() {
        // The instance is created on first call, and its ad is built with the application context.
        if (mManager == null) {
            mManager = new InterstitialMainAdmobAdManager();
        }
        return mManager;
    }

    private void setListener() {
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
                Logcat.d("InterstitialBlockAdManager onAdLoaded success");
                isAdLoading = false;
                isAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logcat.d("InterstitialBlockAdManager load onError : " + errorCode);
                isAdLoading = false;
                isAdLoaded = false;
            }
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Clearing loaded here lets the next loadInterstitialAd request a fresh ad.
                isAdLoaded = false;
                if (mListener != null) {
                    mListener.onInterstitialDismissed();
                }
            }
        });
    }

    public void showAd(OnInterstitialAdListener listener) {
        if (isAdLoaded) {
            // The listener is replaced only when an ad is actually shown; with nothing loaded the
            // call does nothing and the caller is never notified.
            mListener = listener;
            isAdLoaded = false;
            interstitialAd.show();
        }
    }

    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    public void loadInterstitialAd() {
        // Stops duplicate requests: a second call while a request is in flight, or while an ad
        // waits to be shown, returns without effect.
        if (!isAdLoaded && !isAdLoading) {
            isAdLoading = true;
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            } catch (Exception e) {
                // If building or starting the request throws, both flags are reset so a later call
                // can retry.
                isAdLoading = false;
                isAdLoaded = false;
                Logcat.e(Log.getStackTraceString(e));
            }
        }
    }

    public interface OnInterstitialAdListener {

        void onInterstitialDismissed();
    }
}
