/*
 * Ad client contract; the builder's loadAd calls setBuilder, then loadAd.
 */
package com.zennora.adsdk.client.iclient;

import com.zennora.adsdk.WiFiADClientBuilder;

public interface IWiFIAdClient {

    void setBuilder(WiFiADClientBuilder builder);

    void loadAd();
}
