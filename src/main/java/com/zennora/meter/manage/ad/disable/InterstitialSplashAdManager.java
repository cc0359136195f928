/*
 * Wraps one lazily created Facebook Audience Network interstitial for the splash screen under a
 * fixed placement id. Only whether a request is in flight is tracked here; the load result and
 * dismissal are forwarded to the listener given to loadInterstitialAd, which is kept for later
 * callbacks. A caller loads, waits for onInterstitialLoaded or onInterstitialFailed, then calls
 * showAd and waits for onInterstitialDismissed.
 */
package com.zennora.meter.manage.ad.disable;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zennora.adsdk.utils.Logcat;
import com.zennora.meter.WiFiSignalApplication;

public class InterstitialSplashAdManager {

    private static InterstitialSplashAdManager mManager;

    private boolean isAdLoading = false;
    private InterstitialAd interstitialAd;
    private OnInterstitialAdListener mListener;

    private InterstitialSplashAdManager() {
        interstitialAd = new InterstitialAd(WiFiSignalApplication.getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
        setListener();
    }

    public static InterstitialSplashAdManager getInstance() {
        // The instance is created on first call, and its ad is built with the application context.
        if (mManager == null) {
            mManager = new InterstitialSplashAdManager();
        }
        return mManager;
    }

    private void setListener() {
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                Logcat.d("InterstitialDuplicateAdManager onAdLoaded success");
                // Loading is cleared on success as well as on error, so a later loadInterstitialAd
                // may request again.
                isAdLoading = false;
                if (mListener != null){
                    mListener.onInterstitialLoaded();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs the library's error message before notifying the listener.
                Logcat.d("InterstitialDuplicateAdManager load onError : " + adError.getErrorMessage());
                isAdLoading = false;
                if (mListener != null){
                    mListener.onInterstitialFailed();
                }
            }

            /**
             * 当被点击时执行
             *
             * @param ad
             */
            @Override
            public void onAdClicked(Ad ad) {

            }

            /**
             * 当数据已发送给广告系统时，EventListener的回调函数
             *
             * @param ad - App Network Ad event happened for.
             */
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            /**
             * 当interstitial广告被用户dismiss的时候被调用
             *
             * @param ad
             */
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal is forwarded as is; there is no loaded flag to reset, since only
                // loading is tracked.
                if (mListener != null) {
                    mListener.onInterstitialDismissed();
                }
            }

            /**
             * 当打开advertisement的时候被调用
             * @param ad
             */
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

        });
    }

    public void showAd() {
        // No state is checked here; whether an ad is ready is known only to the library and to the
        // listener's onInterstitialLoaded.
        interstitialAd.show();
    }

    public void loadInterstitialAd(OnInterstitialAdListener listener) {
        // A call made while a request is in flight is ignored, and its listener is dropped, so the
        // first caller receives the result.
        if (!isAdLoading) {
            isAdLoading = true;
            // The listener is stored before loadAd so that its callbacks reach it.
            mListener = listener;
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {
                // If loadAd throws, loading is cleared and failure is reported at once, so the
                // caller is not left waiting.
                isAdLoading = false;
                mListener.onInterstitialFailed();
                Logcat.e(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Callbacks the caller receives: loaded when a request succeeds, failed on a library error or
     * a thrown exception, and dismissed when the shown ad is closed.
     */
    public interface OnInterstitialAdListener {

        void onInterstitialDismissed();
        void onInterstitialLoaded();
        void onInterstitialFailed();
    }
}
