/*
 * Holds the settings for one ad request (unit id, target container, callback listener) and starts
 * a load by creating a client, handing it this builder, then calling its loadAd. Setters return
 * this so calls can chain, and a client can read the settings back through the getters.
 */
package com.milavex.adsdk;

import com.milavex.adsdk.listener.OnAdLoadedListener;

public class WANAADClientBuilder {
    private String unitId;
    private WANAAdContainer container;
    private OnAdLoadedListener listener;
    
    public WANAADClientBuilder(String unitId) {
        this.unitId = unitId;
    }

    public WANAADClientBuilder setContainer(WANAAdContainer container) {
        this.container = container;
        return this;
    }

    public WANAADClientBuilder setListener(OnAdLoadedListener listener) {
        this.listener = listener;
        return this;
    }

    public WANAAdContainer getContainer() {
        return container;
    }

    public String getUnitId() {
        return unitId;
    }

    public OnAdLoadedListener getListener() {
        return listener;
    }
    
    public <T extends IWANAAdClient> void loadAd(Class<T> targetClass) {
        try {
            // Class.newInstance needs an accessible no-argument constructor. Any exception from
            // creating or loading the client is printed and swallowed, so the caller gets no
            // failure signal.
            T client = targetClass.newInstance();
            client.setBuilder(this);
            client.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void loadAd() {
        try {
            WANAAdmobClient client = new WANAAdmobClient();
            client.setBuilder(this);
            client.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
