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
 * One of four near-identical interstitial managers. This one falls back to InterMeGuiFAd when its
 * own load fails, so callers can try the other manager's ad when this one has none.
 */
public class InterMeGuiAd {

    // The singleton instance of the manager
    private static InterMeGuiAd mManager;

    // The loaded interstitial ad
    private InterstitialAd mInterstitialAd;

    // The Ad Unit ID for the interstitial ad
    private String adUnitID = "YOUR_INTER_GUI_AD_UNIT_ID";

    // Flag to indicate if the ad is currently loading
    private boolean isLoading = false;

    // Listener for when the interstitial ad is dismissed
    private OnInterstitialAdListener mListener;

    /**
     * Interface to notify when the interstitial ad is dismissed.
     */
    public interface OnInterstitialAdListener {
        /**
         * Called on every path that ends without a visible ad as well as after a real dismissal,
         * so the caller can always continue from this one callback.
         */
        void onInterstitialDismissed();
    }

    /**
     * Constructor is private to enforce Singleton pattern. Use getInstance().
     */
    private InterMeGuiAd() {

    }

    /**
     * Gets the singleton instance of the manager.
     *
     * @return The single instance of InterMeGuiAd.
     */
    public static InterMeGuiAd getInstance() {
        // Unsynchronized lazy creation; calls are expected from a single thread, or two instances
        // could be created.
        if (mManager == null) {
            mManager = new InterMeGuiAd();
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
        // A non-null ad means loaded and not yet shown, because both dismiss and show-failure
        // clear it.
        if (mInterstitialAd != null) {
            // Store the listener to be called later when the ad is dismissed
            this.mListener = listener;
            // If an ad is loaded, show it
            mInterstitialAd.show(activity);
        } else {
            // If the ad is not ready, notify the listener immediately
            if (listener != null) {
                // Called synchronously inside showAd, before it returns, so the caller must be
                // ready to continue at once.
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
        // Reports only a loaded ad; a load still in flight returns false.
        return mInterstitialAd != null;
    }

    /**
     * Starts loading an interstitial ad if one is not already loaded.
     */
    public void loadInterstitialAd() {

        // Repeated calls while a load is in flight are not blocked here, since isLoading is never
        // checked, so each call can start another request.
        try {
            if (!isAdLoaded()) {
                // If no ad is loaded, start loading a new one
                loadAd();
            }
        } catch (Exception e) {
            // If starting the load throws, the fallback manager is asked to load so that an ad can
            // still be available.
            mInterstitialAd = null;
            // Each singleton keeps its own ad, so loading the fallback does not change the state
            // of this manager.
            InterMeGuiFAd.getInstance().loadInterstitialAd();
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
                    // Stores the ad and attaches its callbacks before anything can show it, so
                    // dismissal always reaches mListener.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Reset the loading flag
                        isLoading = false;

                        // Store the loaded ad
                        mInterstitialAd = interstitialAd;

                        // Set the full screen content callback to handle ad events
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // Clearing the ad before notifying means a listener that calls
                            // loadInterstitialAd sees no ad and starts a fresh load.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clean up the ad to free up resources
                                mInterstitialAd = null;

                                // Notify the listener that the ad has been dismissed
                                if (mListener != null) {
                                    // mListener is the listener from the most recent showAd call,
                                    // so a later call replaces an earlier caller's listener.
                                    mListener.onInterstitialDismissed();
                                    mListener = null;
                                }
                            }

                            // A failed show is reported as a dismissal so the caller's flow is
                            // never left waiting.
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

                            // Nothing is needed when the ad appears; cleanup waits for dismissal
                            // or failure.
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    // Failure does not retry this unit; it only starts the fallback load, one
                    // attempt per failure.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // getMessage is logged only; the error code is not used for any decision.
                        Log.e("ADError", loadAdError.getMessage());
                        // Reset the loading flag
                        isLoading = false;
                        // The fallback is started before the ad is cleared, but both run on the
                        // same callback, so the order has no visible effect.
                        InterMeGuiFAd.getInstance().loadInterstitialAd();

                        // Keep mInterstitialAd as null, so isAdLoaded() returns false
                        mInterstitialAd = null;
                    }
                });
    }
}
