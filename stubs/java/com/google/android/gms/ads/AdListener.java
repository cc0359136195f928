/*
 * Stand-in for Google Mobile Ads' ad listener (not served by the registry).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
