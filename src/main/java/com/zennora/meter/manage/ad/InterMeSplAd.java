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
 * Primary interstitial manager for this flow. When its load fails it delegates to InterMeSplFAd,
 * which keeps a separate ad.
 */
public class InterMeSplAd {

    // The singleton instance of the manager
    private static InterMeSplAd mManager;

    // The loaded interstitial ad
    private InterstitialAd mInterstitialAd;

    // The Ad Unit ID for the interstitial ad
    private String adUnitID = "YOUR_INTER_SPL_AD_UNIT_ID";

    // Flag to indicate if the ad is currently loading
    private boolean isLoading = false;

    // Listener for when the interstitial ad is dismissed
    private OnInterstitialAdListener mListener;


    /**
     * Interface to notify when the interstitial ad is dismissed.
     */
    public interface OnInterstitialAdListener {
        /**
         * A single callback for dismissed, failed-to-show, and not-loaded cases.
         */
        void onInterstitialDismissed();
    }

    /**
     * Constructor is private to enforce Singleton pattern. Use getInstance().
     */
    private InterMeSplAd() {

    }

    /**
     * Gets the singleton instance of the manager.
     *
     * @return The single instance of InterMeSplAd.
     */
    public static InterMeSplAd getInstance() {
        // Not thread-safe; meant for main-thread use.
        if (mManager == null) {
            mManager = new InterMeSplAd();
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
        // The ad is non-null only between a successful load and the end of its one showing.
        if (mInterstitialAd != null) {
            // Store the listener to be called later when the ad is dismissed
            this.mListener = listener;
            // If an ad is loaded, show it
            mInterstitialAd.show(activity);
        } else {
            // If the ad is not ready, notify the listener immediately
            if (listener != null) {
                // Runs synchronously when no ad is ready, so the caller moves on without a delay.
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
        // A pending load still reports false.
        return mInterstitialAd != null;
    }

    /**
     * Starts loading an interstitial ad if one is not already loaded.
     */
    public void loadInterstitialAd() {

        // Overlapping loads are possible because isLoading is set but never checked.
        try {
            if (!isAdLoaded()) {
                // If no ad is loaded, start loading a new one
                loadAd();
            }
        } catch (Exception e) {
            // If the request throws, InterMeSplFAd is asked to load as a backup.
            mInterstitialAd = null;
            // The backup manager has its own ad and state; nothing is shared with this one.
            InterMeSplFAd.getInstance().loadInterstitialAd();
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
                    // Attaching the callback here guarantees that showAd's listener is told when
                    // the ad closes.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Reset the loading flag
                        isLoading = false;

                        // Store the loaded ad
                        mInterstitialAd = interstitialAd;

                        // Set the full screen content callback to handle ad events
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // Null before notifying, so the listener can reload from inside the
                            // callback.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clean up the ad to free up resources
                                mInterstitialAd = null;

                                // Notify the listener that the ad has been dismissed
                                if (mListener != null) {
                                    // mListener belongs to the most recent showAd caller.
                                    mListener.onInterstitialDismissed();
                                    mListener = null;
                                }
                            }

                            // Failure to show is reported as a dismissal so the flow is never left
                            // waiting.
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

                    // One backup load is started per failure; this unit itself is not retried.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("ADError", loadAdError.getMessage());
                        // Reset the loading flag
                        isLoading = false;
                        // The backup load is independent; its result does not feed back into this
                        // manager.
                        InterMeSplFAd.getInstance().loadInterstitialAd();

                        // Keep mInterstitialAd as null, so isAdLoaded() returns false
                        mInterstitialAd = null;
                    }
                });
    }
}
