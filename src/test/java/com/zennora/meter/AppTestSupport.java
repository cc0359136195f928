/*
 * Prepares each Robolectric test to start like the real app. start resets static singletons and
 * process-lifecycle state by reflection, points the public-IP lookup at a local PublicIpServer,
 * applies a Wi-Fi state text and optionally grants location. Last of all it runs the androidx
 * start-up provider, after the state that start-up may read is in place. The server is made once
 * and reused by every test, and idle and text are small helpers for advancing the main looper and
 * reading a TextView.
 */
package com.zennora.meter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.zennora.meter.host.WifiState;
import com.zennora.meter.manage.bill.BillingDataSource;
import com.zennora.meter.util.SignalManager;
import com.zennora.meter.util.Utils;

import lookup.PublicIpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Starts each test as Android starts the app: the start-up provider, a Wi-Fi state, and the
 * location permission. Singletons outlive a test in Robolectric's sandbox, so they are reset here.
 */
public final class AppTestSupport {
    /** The sample Wi-Fi state of the start command: connected to HomeNet, five networks around. */
    public static final String CONNECTED = read("stubs/wifi-state.txt");

    /**
     * Created on the first start and then reused, so the lookup address stays the same across
     * tests.
     */
    private static PublicIpServer mIpServer;

    private AppTestSupport() {
    }

    /**
     * The unchecked cast is the registry's private observer map, read as entries at the loop
     * below.
     */
    @SuppressWarnings("unchecked")
    public static void start(String wifiState, boolean grantLocation) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            set(AppInitializer.class, null, "sInstance", null);
            // ProcessLifecycleOwner is process-wide, so its counters and sent flags are set back
            // to the state of a process with no started activity.
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            set(ProcessLifecycleOwner.class, owner, "startedCounter", 0);
            set(ProcessLifecycleOwner.class, owner, "resumedCounter", 0);
            set(ProcessLifecycleOwner.class, owner, "pauseSent", true);
            set(ProcessLifecycleOwner.class, owner, "stopSent", true);
            // Earlier tests' applications still observe the process lifecycle: only this one stays.
            Field observers = LifecycleRegistry.class.getDeclaredField("observerMap");
            observers.setAccessible(true);
            List<LifecycleObserver> stale = new ArrayList<>();
            for (Map.Entry<LifecycleObserver, ?> entry : (Iterable<Map.Entry<LifecycleObserver, ?>>) observers.get(owner.getLifecycle())) {
                // The current application stays registered; every other observer was left by an
                // earlier test's application.
                if (entry.getKey() != app) {
                    stale.add(entry.getKey());
                }
            }
            // Removed after the loop rather than during it, so the map is not changed while it is
            // being iterated.
            for (LifecycleObserver observer : stale) {
                owner.getLifecycle().removeObserver(observer);
            }
            set(SignalManager.class, null, "mWiFiSignalManager", null);
            set(SignalManager.class, null, "mWifiManager", null);
            set(SignalManager.class, null, "mContext", null);
            set(BillingDataSource.class, null, "mInstance", null);
        } catch (ReflectiveOperationException e) {
            // A renamed private field turns into a failed test here rather than a singleton
            // silently carried over.
            throw new AssertionError(e);
        }
        if (mIpServer == null) {
            try {
                mIpServer = new PublicIpServer();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        // Utils.getNetIp reads this property on every call, so the local server is used from
        // start-up on.
        System.setProperty(Utils.NET_IP_URL_PROPERTY, mIpServer.url());
        WifiState.apply(wifiState);
        if (grantLocation) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // The authority is the one androidx start-up uses: the package name plus
        // ".androidx-startup".
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    private static String read(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With a null target this sets a static field.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    public static void idle(long millis) {
        // Runs main-looper tasks that fall due within millis of simulated time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException when the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
