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

/**
 * Last-resort manager for the InterMeSplAd flow; its failures end the chain.
 */
public class InterMeSplFAd {

    // The singleton instance of the manager
    private static InterMeSplFAd mManager;

    // The loaded interstitial ad
    private InterstitialAd mInterstitialAd;

    // The Ad Unit ID for the interstitial ad
    private String adUnitID = "YOUR_INTER_SPL_F_AD_UNIT_ID";

    // Flag to indicate if the ad is currently loading
    private boolean isLoading = false;

    // Listener for when the interstitial ad is dismissed
    private OnInterstitialAdListener mListener;

    /**
     * Interface to notify when the interstitial ad is dismissed.
     */
    public interface OnInterstitialAdListener {
        /**
         * Reports the end of the ad step whether the ad was shown or not.
         */
        void onInterstitialDismissed();
    }

    /**
     * Constructor is private to enforce Singleton pattern. Use getInstance().
     */
    private InterMeSplFAd() {

    }

    /**
     * Gets the singleton instance of the manager.
     *
     * @return The single instance of InterMeSplFAd.
     */
    public static InterMeSplFAd getInstance() {
        // Lazy singleton without locking; assumes single-threaded access.
        if (mManager == null) {
            mManager = new InterMeSplFAd();
        }
        return mManager;
    }

    /**
     * Shows the interstitial ad if it is loaded.
     *
     * @param activity The current activity context.
     * @param listener Listener to be notified when the ad is dismissed.
     */
    public void showAd(Activity activity, OnInterstitialAdListener listener) {
        // Loaded means non-null, and the ad is cleared after its one showing.
        if (mInterstitialAd != null) {
            // Store the listener to be called later when the ad is dismissed
            this.mListener = listener;
            // If an ad is loaded, show it
            mInterstitialAd.show(activity);
        } else {
            // If the ad is not ready, notify the listener immediately
            if (listener != null) {
                // Called inline when nothing is loaded.
                listener.onInterstitialDismissed();
            }
        }
    }

    /**
     * Checks if an interstitial ad is loaded and available to show.
     *
     * @return true if an ad is available, false otherwise.
     */
    public boolean isAdLoaded() {
        // Also false while a load is pending.
        return mInterstitialAd != null;
    }

    /**
     * Starts loading an interstitial ad if one is not already loaded.
     */
    public void loadInterstitialAd() {

        // Not guarded against concurrent loads, since isLoading is unused.
        try {
            if (!isAdLoaded()) {
                // If no ad is loaded, start loading a new one
                loadAd();
            }
        } catch (Exception e) {
            // No further fallback; the error is only logged.
            mInterstitialAd = null;
            Log.e("ADError", Log.getStackTraceString(e));
        }

    }

    /**
     * Private method to handle the actual ad loading logic.
     */
    private void loadAd() {
        // Set the loading flag to true
        isLoading = true;

        // Create a new ad request
        AdRequest request = new AdRequest.Builder().build();

        // Load the ad with a callback to handle the loading result
        InterstitialAd.load(
                WiFiSignalApplication.getContext(),
                adUnitID,
                request,
                new InterstitialAdLoadCallback() {
                    // The callback is wired at load so every showing reports its end.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Reset the loading flag
                        isLoading = false;

                        // Store the loaded ad
                        mInterstitialAd = interstitialAd;

                        // Set the full screen content callback to handle ad events
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // Clearing first allows the listener to reload immediately.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clean up the ad to free up resources
                                mInterstitialAd = null;

                                // Notify the listener that the ad has been dismissed
                                if (mListener != null) {
                                    // Only the latest showAd listener receives this call.
                                    mListener.onInterstitialDismissed();
                                    mListener = null;
                                }
                            }

                            // A show failure is reported as a dismissal.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clean up the ad
                                mInterstitialAd = null;

                                // Notify the listener in case of failure
                                if (mListener != null) {
                                    mListener.onInterstitialDismissed();
                                    mListener = null;
                                }
                            }

                            // Intentionally empty.
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    // No retry; a later loadInterstitialAd call is needed for another attempt.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("ADError", loadAdError.getMessage());
                        // Reset the loading flag
                        isLoading = false;

                        // Keep mInterstitialAd as null, so isAdLoaded() returns false
                        mInterstitialAd = null;
                    }
                });
    }
}
