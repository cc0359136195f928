/*
 * Splash-screen counterpart that wraps one Google Mobile Ads interstitial and reports load
 * success, load failure and dismissal to a single listener. loadInterstitialAd sets that listener,
 * and it is kept for all later callbacks until the next accepted load. The expected order is to
 * load, wait for onInterstitialLoaded or onInterstitialFailed, then call showAd and wait for
 * onInterstitialDismissed.
 */
package com.zennora.meter.manage.ad;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zennora.adsdk.utils.Logcat;
import com.zennora.meter.WiFiSignalApplication;

public class InterstitialSplashAdmobAdManager {

    private static InterstitialSplashAdmobAdManager mManager;

    private boolean isAdLoading = false;
    private boolean isAdLoaded = false;
    private InterstitialAd interstitialAd;
    private InterstitialSplashAdmobAdManager.OnInterstitialAdListener mListener;

    private InterstitialSplashAdmobAdManager() {
        interstitialAd = new InterstitialAd(WiFiSignalApplication.getContext());
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_SPLASH_UNIT_ID");
        setListener();
    }

    public static InterstitialSplashAdmobAdManager getInstance() {
        if (mManager == null) {
            mManager = new InterstitialSplashAdmobAdManager();
        }
        return mManager;
    }

    private void setListener() {
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
                Logcat.d("InterstitialAdManager onAdLoaded success");
                isAdLoading = false;
                isAdLoaded = true;

                // Tells the waiting caller that showAd can now be called.
                if (mListener != null){
                    mListener.onInterstitialLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logcat.d("InterstitialAdManager load onError : " + errorCode);
                isAdLoading = false;
                isAdLoaded = false;

                if (mListener != null){
                    mListener.onInterstitialFailed();
                }
            }
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Resets loaded so that isAdLoaded reports false once the ad has been shown and
                // closed.
                isAdLoaded = false;
                if (mListener != null) {
                    mListener.onInterstitialDismissed();
                }
            }
        });
    }

    /**
     * Shows whatever the library holds; isAdLoaded is not consulted here, so that check is left to
     * the caller.
     */
    public void showAd() {
        interstitialAd.show();
    }


    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    public void loadInterstitialAd(OnInterstitialAdListener listener) {
        // Only the loading flag guards this, so a request may start even when an ad is already
        // loaded; a call made during a request is ignored along with its listener, and only the
        // first caller gets the result.
        if (!isAdLoading) {
            isAdLoading = true;
            // The listener is stored before the request so that callbacks from loadAd reach it.
            mListener = listener;
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            } catch (Exception e) {
                // On a thrown exception, failure is reported right away through the stored
                // listener.
                isAdLoading = false;
                isAdLoaded = false;
                mListener.onInterstitialFailed();
                Logcat.e(Log.getStackTraceString(e));
            }
        }
    }

    public interface OnInterstitialAdListener {

        void onInterstitialDismissed();
        void onInterstitialLoaded();
        void onInterstitialFailed();
    }
}
