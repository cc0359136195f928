/*
 * Registers two ad units with the shared WiFiADManager: the Wi-Fi info page and the phone signal
 * page, each with its Facebook unit ids. It then builds per-request ad containers that load into a
 * caller's FrameLayout. A single instance is reached through getInstance. init builds one config
 * per page key and hands both to WiFiADManager, and requestAd tags each container with a page key
 * such as WIFI_INFO_KEY or SIGNAL_INFO_KEY.
 */
package com.zennora.meter.util;

import android.content.Context;
import android.widget.FrameLayout;

import com.zennora.adsdk.WiFiADManager;
import com.zennora.adsdk.WiFiAdContainer;
import com.zennora.adsdk.consts.WiFiADModel;
import com.zennora.adsdk.listener.OnAdLoadedListener;

import java.util.ArrayList;
import java.util.List;

public class MeterAdManager {

    /**
     * Wi-Fi 信息页的编码
     */
    public static final String WIFI_INFO_KEY = "wifi_info";

    /**
     * 手机信号页的编码
     */
    public static final String SIGNAL_INFO_KEY = "signal_info";

    private final static String[] FB_WIFI_INFO_PAGES = new String[]{
            "YOUR_FB_WIFI_INFO_PLACEMENT_ID"
    };

    private final static String[] FB_SIGNAL_INFO_PAGES = new String[]{
            "YOUR_FB_SIGNAL_INFO_PLACEMENT_ID"
    };

    private static MeterAdManager mAdManager;

    /**
     * Synchronized so concurrent first calls create only one instance; later calls return the
     * cached one.
     */
    public synchronized static MeterAdManager getInstance() {
        if (mAdManager == null) {
            mAdManager = new MeterAdManager();
        }
        return mAdManager;
    }

    private MeterAdManager() {

    }

    public void init() {
        List<WiFiADManager.WYADConfig> configs = new ArrayList<>();
        configs.add(adConfig(WIFI_INFO_KEY, FB_WIFI_INFO_PAGES));
        configs.add(adConfig(SIGNAL_INFO_KEY, FB_SIGNAL_INFO_PAGES));

        WiFiADManager.getInstance().init(configs);
    }

    private WiFiADManager.WYADConfig adConfig(String pageKey, String[] fbPages) {
        WiFiADManager.WYADConfig adConfig = new WiFiADManager.WYADConfig();
        adConfig.setUnitKey(pageKey);
        // A null or empty id array yields a config with only its unit key set.
        if (fbPages != null && fbPages.length > 0) {
            for (String page : fbPages) {
                adConfig.addFacebookUnitId(page);
            }
        }

        return adConfig;
    }


    public void requestAd(Context context, FrameLayout adLayout,
                          String pageKey, WiFiADModel model, boolean showActionAnim,
                          OnAdLoadedListener listener) {
        // With a null layout nothing is built, no load is started and the listener is never
        // called.
        if (adLayout != null) {
            WiFiAdContainer container = new WiFiAdContainer(context);
            container.setViewContainer(adLayout);
            container.setModel(model);
            container.setUnitKey(pageKey);
            container.setShowActionAnim(showActionAnim);
            container.setGlobalListener(listener);

            WiFiADManager.getInstance().loadAd(container);
        }
    }

}
