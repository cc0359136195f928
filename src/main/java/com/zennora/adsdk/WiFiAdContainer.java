/*
 * Carries one ad placement's settings into WiFiADManager: the unit key that selects a WYADConfig,
 * the global listener that receives relayed load and click events, and display options. It only
 * stores values; the defaults are refresh on, action animation off and all clickable on.
 */
package com.zennora.adsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.zennora.adsdk.consts.WiFiADModel;
import com.zennora.adsdk.listener.OnAdLoadedListener;

public class WiFiAdContainer {

    private Context context;

    private FrameLayout viewContainer;

    private boolean isNeedRefresh = true;

    /**
     * Must be non-empty for WiFiADManager to act on this container; it is compared with WYADConfig
     * unit keys by equals.
     */
    private String unitKey;

    private WiFiADModel model;


    public WiFiAdContainer(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }


    public FrameLayout getViewContainer() {
        return viewContainer;
    }

    public void setViewContainer(FrameLayout viewContainer) {
        this.viewContainer = viewContainer;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public WiFiADModel getModel() {
        return model;
    }

    public void setModel(WiFiADModel model) {
        this.model = model;
    }

    /**
     * May stay null; the manager checks it before each relay.
     */
    private OnAdLoadedListener mGlobalListener;

    public OnAdLoadedListener getGlobalListener() {
        return mGlobalListener;
    }

    public void setGlobalListener(OnAdLoadedListener globalListener) {
        this.mGlobalListener = globalListener;
    }

    private boolean showActionAnim = false;

    private boolean isAllClickable = true;


    public boolean isShowActionAnim() {
        return showActionAnim;
    }

    public void setShowActionAnim(boolean showActionAnim) {
        this.showActionAnim = showActionAnim;
    }

    public boolean isAllClickable() {
        return isAllClickable;
    }

    public void setAllClickable(boolean allClickable) {
        isAllClickable = allClickable;
    }
}
