/*
 * Mutable per-placement settings for one ad: the unit key to load, the FrameLayout host, the
 * context, a layout style, and flags for refresh, clickability, action animation and caching. It
 * also holds the listener that WANAADManager notifies and a slot for a cached native ad. It only
 * holds state; nothing here loads or shows an ad.
 */
package com.milavex.adsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.milavex.adsdk.listener.OnAdLoadedListener;

public class WANAAdContainer {

    private String unitKey;
    private FrameLayout viewContainer;
    private Context context;
    private WANAADModel model;
    /**
     * Defaults: refresh and whole-area clicks start on, while animation and caching start off.
     */
    private boolean isNeedRefresh = true;
    /**
     * WANAADManager notifies this listener on failure, load and click; if it is null, no callbacks
     * are forwarded.
     */
    private OnAdLoadedListener mGlobalListener;
    private boolean isAllClickable = true;

    private boolean showActionAnim = false;
    private boolean needCache = false;
    /**
     * Set only by a caller. This class never fills or clears it on its own, so its owner decides
     * when a cached ad is reused or dropped.
     */
    private NativeAd cacheNativeAd;

    public WANAAdContainer(Context context) {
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

    public WANAADModel getModel() {
        return model;
    }

    public void setModel(WANAADModel model) {
        this.model = model;
    }

    public OnAdLoadedListener getGlobalListener() {
        return mGlobalListener;
    }

    public void setGlobalListener(OnAdLoadedListener mGlobalListener) {
        this.mGlobalListener = mGlobalListener;
    }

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

    public boolean isNeedCache() {
        return needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    public NativeAd getCacheNativeAd() {
        return cacheNativeAd;
    }

    public void setCacheNativeAd(NativeAd cacheNativeAd) {
        this.cacheNativeAd = cacheNativeAd;
    }
}
