/*
 * Boots the app process and runs a return-from-background flow. onCreate records the static
 * instance, initializes logging and the ad manager, then registers this object for process and
 * activity lifecycle events. Started activities other than ad, splash and scan-result screens are
 * counted. When a counted activity starts with the count at zero, more than ten seconds after the
 * last counted stop and while Logcat.isNormalTime allows it, an interstitial is loaded and the
 * scan-result screen opens through a short loading dialog. restoreStopTime cancels the next
 * trigger, and process starts on the splash or main screen bump a rate counter.
 */
package com.zennora.meter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.zennora.meter.activity.MainActivity;
import com.zennora.meter.activity.SplashActivity;
import com.zennora.meter.activity.base.BaseActivity;
import com.zennora.meter.manage.IntentManager;
import com.zennora.meter.manage.ad.InterMeMaiAd;
import com.zennora.meter.manage.ad.MeterAdManager;
import com.zennora.meter.util.Logcat;
import com.zennora.meter.util.PreferenceHelper;

public class WiFiSignalApplication extends MultiDexApplication implements LifecycleObserver {

    /**
     * Set on every activity start, counted or not, and read by onMoveToForeground.
     */
    private Activity currentActivity;

    /**
     * Null until onCreate runs.
     */
    private static WiFiSignalApplication application;

    public static WiFiSignalApplication getContext(){
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Logcat.init(false,"WiFISignalMeter");
        MeterAdManager.getInstance().init(this);

        activityLifeCallback();
    }


    // number of started activities that count towards the app being in the foreground
    private int lifeCount = 0;

    /**
     * -1 means no counted stop has been recorded, or the trigger was cancelled; the start check
     * then never fires.
     */
    private long lastStopTime = -1;

    private void activityLifeCallback() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
                if (isNeedShowAd(activity)) {
                    // Example: the last counted activity stopped at 100000 ms; a counted start at
                    // 112000 ms with lifeCount 0 gives 12000, above 10000, so the flow runs, while
                    // a start at 105000 ms does not.
                    if (lifeCount == 0 && lastStopTime != -1 && System.currentTimeMillis() - lastStopTime > 10 * 1000) {

                        if(Logcat.isNormalTime()){

                            InterMeMaiAd.getInstance().loadInterstitialAd();

                            try {
                                // A counted activity that is not a BaseActivity makes the cast
                                // throw; the catch prints it and counting goes on.
                                if(!(activity instanceof TTBaseVideoActivity)){
                                    showScanLoading((BaseActivity) activity);
                                }


                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }
                    // Incremented after the check so that the check sees the count from before
                    // this start.
                    ++lifeCount;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (isNeedShowAd(activity)) {
                    // Uses the same filter as the increment, so the count stays balanced.
                    --lifeCount;
                    if (lifeCount == 0) {
                        lastStopTime = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private boolean isNeedShowAd(Activity context) {
        // Substring match on the class name relative to the package, so any name containing one of
        // these fragments is left out of counting and out of the return flow.
        if (!context.getLocalClassName().contains("InterstitialAdActivity")
                && !context.getLocalClassName().contains("SplashActivity")
                && !context.getLocalClassName().contains("ScanResultActivity")
                && !context.getLocalClassName().contains("AdActivity")
                && !context.getLocalClassName().contains("com.facebook")
                ) {
            return true;
        } else {
            return false;
        }
    }

    public void restoreStopTime(){
        lastStopTime = -1;
    }

    private void showScanLoading(final BaseActivity activity) {

        // Both delays run on the main looper: the dialog appears 300 ms after the start and is
        // dismissed 400 ms later, just before the scan-result screen opens.
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.showLoadingDialog();
                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoadingDialog();
                        IntentManager.startScanResultActivity(activity);
                    }
                }, 400);
            }
        }, 300);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // app moved to foreground
        if (currentActivity instanceof SplashActivity || currentActivity instanceof MainActivity) {
            // Read then write with a default of 0, so the first qualifying start stores 1.
            PreferenceHelper.getInstance().saveInt("rate_show_times", PreferenceHelper.getInstance().getInt("rate_show_times", 0) + 1);
        }
    }
}
