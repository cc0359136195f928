/*
 * Contract for an ad loader: it receives a configured builder, then loads.
 */
package com.milavex.adsdk;

public interface IWANAAdClient {
    void setBuilder(WANAADClientBuilder builder);
    void loadAd();
}
