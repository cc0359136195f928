/*
 * Stand-in for Google Mobile Ads' load error (not served by the registry).
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
