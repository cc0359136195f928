/*
 * Requests one native ad through the Google Mobile Ads AdLoader each time loadAd runs, using the
 * context, unit id, container and listener that the builder supplies. setBuilder must be called
 * before loadAd, because loadAd reads the builder without a null check. When an ad arrives, the
 * container's two flags decide whether it is cached, drawn into the container's frame, or both.
 * The optional listener hears of each load, failure and click.
 */
package com.milavex.adsdk;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.milavex.adsdk.listener.OnAdLoadedListener;

/**
 * Loads one AdMob native ad for the builder's unit id and shows it in the builder's container.
 */
public class WANAAdmobClient implements IWANAAdClient {
    /**
     * Set by setBuilder and read on every loadAd call, so a new builder takes effect on the next
     * load.
     */
    private WANAADClientBuilder mBuilder;

    @Override
    public void setBuilder(WANAADClientBuilder builder) {
        this.mBuilder = builder;
    }

    @Override
    public void loadAd() {
        // The container and listener are read once here and captured by the callbacks, so changing
        // the builder after the request does not redirect this ad's callbacks.
        final WANAAdContainer container = mBuilder.getContainer();
        final OnAdLoadedListener listener = mBuilder.getListener();
        AdLoader adLoader = new AdLoader.Builder(container.getContext(), mBuilder.getUnitId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Caching and showing are independent: with caching on and refresh off the
                        // ad is only stored, and with both on it is stored and also drawn.
                        if (container.isNeedCache()) {
                            container.setCacheNativeAd(nativeAd);
                        }
                        if (container.isNeedRefresh()) {
                            showAd(container, nativeAd);
                        }
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (listener != null) {
                            listener.onAdLoadFailed();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts the ad's headline, body and call to action into the container's view.
     */
    private void showAd(WANAAdContainer container, NativeAd nativeAd) {
        FrameLayout viewContainer = container.getViewContainer();
        if (viewContainer == null) {
            return;
        }
        Context context = container.getContext();
        LinearLayout adView = new LinearLayout(context);
        adView.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(context);
        headline.setText(nativeAd.getHeadline());
        adView.addView(headline);
        TextView body = new TextView(context);
        body.setText(nativeAd.getBody());
        adView.addView(body);
        Button action = new Button(context);
        action.setText(nativeAd.getCallToAction());
        adView.addView(action);
        // Clearing the frame first means each shown ad replaces whatever the frame held instead of
        // stacking beside it.
        viewContainer.removeAllViews();
        viewContainer.addView(adView);
    }
}
