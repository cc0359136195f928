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
 * Fallback interstitial manager used by InterMeGuiAd when its load fails. It has no further
 * fallback of its own.
 */
public class InterMeGuiFAd {

    // The singleton instance of the manager
    private static InterMeGuiFAd mManager;

    // The loaded interstitial ad
    private InterstitialAd mInterstitialAd;

    // The Ad Unit ID for the interstitial ad
    private String adUnitID = "YOUR_INTER_GUI_F_AD_UNIT_ID";

    // Flag to indicate if the ad is currently loading
    private boolean isLoading = false;

    // Listener for when the interstitial ad is dismissed
    private OnInterstitialAdListener mListener;

    /**
     * Interface to notify when the interstitial ad is dismissed.
     */
    public interface OnInterstitialAdListener {
        /**
         * Fired after a real dismissal, after a failed show, and at once when no ad is loaded, so
         * it always marks the end of the ad step.
         */
        void onInterstitialDismissed();
    }

    /**
     * Constructor is private to enforce Singleton pattern. Use getInstance().
     */
    private InterMeGuiFAd() {

    }

    /**
     * Gets the singleton instance of the manager.
     *
     * @return The single instance of InterMeGuiFAd.
     */
    public static InterMeGuiFAd getInstance() {
        // Lazy creation without locking; safe only if callers stay on one thread.
        if (mManager == null) {
            mManager = new InterMeGuiFAd();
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
        // A non-null ad is ready to show; the dismiss and failure callbacks set it back to null.
        if (mInterstitialAd != null) {
            // Store the listener to be called later when the ad is dismissed
            this.mListener = listener;
            // If an ad is loaded, show it
            mInterstitialAd.show(activity);
        } else {
            // If the ad is not ready, notify the listener immediately
            if (listener != null) {
                // Runs before showAd returns, so the caller's continuation happens inline.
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
        // False while a load is still pending as well as when no ad exists.
        return mInterstitialAd != null;
    }

    /**
     * Starts loading an interstitial ad if one is not already loaded.
     */
    public void loadInterstitialAd() {

        // A new load can start while another is pending, because isLoading is never read.
        try {
            if (!isAdLoaded()) {
                // If no ad is loaded, start loading a new one
                loadAd();
            }
        } catch (Exception e) {
            // Unlike the primary manager, an exception here triggers no further fallback, so the
            // chain stops at this class.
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
                    // The full-screen callback is attached at load time so any later show is
                    // covered.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Reset the loading flag
                        isLoading = false;

                        // Store the loaded ad
                        mInterstitialAd = interstitialAd;

                        // Set the full screen content callback to handle ad events
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // Clearing first lets the listener safely start a new load from inside
                            // its callback.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clean up the ad to free up resources
                                mInterstitialAd = null;

                                // Notify the listener that the ad has been dismissed
                                if (mListener != null) {
                                    // Only the latest showAd listener is notified, because each
                                    // call overwrites mListener.
                                    mListener.onInterstitialDismissed();
                                    mListener = null;
                                }
                            }

                            // Treated the same as a dismissal so the caller continues.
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

                            // Intentionally empty; state changes only when the ad closes.
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    // No retry or fallback on failure; the next loadInterstitialAd call tries
                    // again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The log message only; it is not used in any decision.
                        Log.e("ADError", loadAdError.getMessage());
                        // Reset the loading flag
                        isLoading = false;

                        // Keep mInterstitialAd as null, so isAdLoaded() returns false
                        mInterstitialAd = null;
                    }
                });
    }
}
