package com.zennora.adsdk;

import com.zennora.adsdk.client.iclient.IWiFIAdClient;
import com.zennora.adsdk.listener.OnAdLoadedListener;

public class WiFiADClientBuilder {


    private WiFiAdContainer container;

    private String unitId;

    private OnAdLoadedListener listener;


    public WiFiADClientBuilder(String unitId) {
        this.unitId = unitId;
    }


    public WiFiADClientBuilder setContainer(WiFiAdContainer container) {
        this.container = container;
        return this;
    }

    public WiFiADClientBuilder setListener(OnAdLoadedListener listener) {
        this.listener = listener;
        return this;
    }

    public WiFiAdContainer getContainer() {
        return container;
    }

    public String getUnitId() {
        return unitId;
    }

    public OnAdLoadedListener getListener() {
        return listener;
    }

    /**
     * Creates the client through its public no-argument constructor, hands it this builder and
     * starts its load. Any failure is printed and swallowed, so the caller gets no signal.
     */
    public <T extends IWiFIAdClient> void loadAd(Class<T> tClass) {
        try {
            T client = tClass.newInstance();
            client.setBuilder(this);
            client.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
