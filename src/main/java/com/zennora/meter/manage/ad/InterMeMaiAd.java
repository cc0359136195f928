/*
 * Holds a single interstitial for its own ad unit in the same way as InterMeAllAd, with one
 * difference. Whenever a load attempt fails, whether synchronously or in the load callback, it
 * starts a load of the InterMeAllAd interstitial as a fallback. showAd calls its listener once
 * after the ad closes or fails to show, or immediately if nothing is loaded.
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

public class InterMeMaiAd {

    private InterstitialAd mInterstitialAd;
    private static InterMeMaiAd mManager;
    private String adUnitID = "YOUR_INTER_MAIN_AD_UNIT_ID";
    private boolean isLoading = false;
    private OnInterstitialAdListener mListener;

    private InterMeMaiAd() {
    }

    public static InterMeMaiAd getInstance() {
        if (mManager == null) {
            mManager = new InterMeMaiAd();
        }
        return mManager;
    }

    /**
     * The listener is kept only while an ad is on screen. With nothing loaded it is told dismissed
     * immediately, so the caller continues.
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
            // When an ad is already held the method ends here and leaves the fallback alone; only
            // a failure below triggers the InterMeAllAd load.
            if (isAdLoaded()) {
                return;
            }
            loadAd();
        } catch (Exception e) {
            mInterstitialAd = null;
            // The fallback request starts before logging, so checkMainAd can still find an
            // InterMeAllAd interstitial to show.
            InterMeAllAd.getInstance().loadInterstitialAd();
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
                        // Dropped because a shown interstitial cannot be reused; the next
                        // loadInterstitialAd call requests a fresh one.
                        mInterstitialAd = null;
                        if (mListener != null) {
                            mListener.onInterstitialDismissed();
                            mListener = null;
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        if (mListener != null) {
                            // A show failure also reports dismissed and then releases the
                            // listener, so callers get exactly one callback either way.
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
                // InterMeAllAd.loadInterstitialAd returns early when it already holds an ad, so
                // repeated failures here do not start loads for an ad that is already present.
                InterMeAllAd.getInstance().loadInterstitialAd();
                mInterstitialAd = null;
            }
        });
    }

    public interface OnInterstitialAdListener {
        void onInterstitialDismissed();
    }
}
