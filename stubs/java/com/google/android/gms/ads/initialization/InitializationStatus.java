/*
 * Stand-in for Google Mobile Ads' initialization status (not served by the registry).
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
