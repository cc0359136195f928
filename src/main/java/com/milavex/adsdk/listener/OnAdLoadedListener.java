/*
 * Callbacks for an ad request: load failure, successful load, and click.
 */
package com.milavex.adsdk.listener;

public interface OnAdLoadedListener {
    void onAdLoadFailed();
    void onAdLoaded();
    void onAdClicked();
}
