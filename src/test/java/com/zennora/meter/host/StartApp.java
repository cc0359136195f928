/*
 * Runs the whole app under Robolectric, advancing the main looper in steps of virtual time and
 * printing each screen's visible texts, plus dialogs, toasts and notifications as they appear. run
 * loads the Wi-Fi state, grants or withholds location, points the public-IP lookup at a local
 * PublicIpServer and launches the first activity; the loop then keeps a stack of Screen records
 * that mirrors the back stack. A screen is printed once it has settled, and only then are the
 * activities it started launched and finished screens removed, so each screen is printed before it
 * moves on. The loop ends at the time limit, on an empty stack, or after a quiet spell.
 */
package com.zennora.meter.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.zennora.meter.util.Utils;

import lookup.PublicIpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the app under Robolectric as its host and prints what each screen shows. Not part of the
 * test suite: run it with the README's start command. Properties: meter.wifi (Wi-Fi state file),
 * meter.activity (a manifest activity instead of the launcher), meter.seconds (virtual time),
 * meter.location=denied (deny the location permission).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Virtual milliseconds the main looper is advanced per loop turn; every check in the loop runs
     * at this granularity.
     */
    private static final long STEP_MS = 100;
    /** A new screen is printed, and may start others, once it has been in front this long. */
    private static final long SETTLE_MS = 1500;
    /**
     * The run stops once nothing has been printed, launched or finished and the main looper has
     * had no scheduled task for this long.
     */
    private static final long QUIET_MS = 3000;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The front screen is at the head, so push and peek work on the top of the back stack.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /**
     * These sets remember what was already printed or answered, since the shadows report the same
     * dialogs, notifications and permission requests again on every turn.
     */
    private final Set<Dialog> printedDialogs = new HashSet<>();
    private final Set<Notification> printedNotifications = new HashSet<>();
    private final Set<ShadowActivity.PermissionsRequest> answeredRequests = new HashSet<>();
    /**
     * Toasts printed so far, compared with ShadowToast's running count to spot new ones.
     */
    private int toastCount;
    /**
     * Virtual milliseconds since the first launch, updated each turn and stamped on screens and
     * printed lines.
     */
    private long now;

    /** A launched screen, with who asked for its result. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Screen requester;
        /**
         * -1 marks a start that expects no result; handleFinishes delivers a result only for a
         * code of 0 or more.
         */
        int requestCode = -1;
        long shownAt;
        /**
         * Gates handleStarts and handleFinishes for this screen; reset when the screen comes back
         * to the front so it settles and prints again.
         */
        boolean printed;

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void run() throws Exception {
        // Sets a 411 x 891 dp screen so that layouts resolve as on a phone of that size.
        RuntimeEnvironment.setQualifiers("w411dp-h891dp");
        WifiState.load(Paths.get(System.getProperty("meter.wifi", "stubs/wifi-state.txt")));
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        boolean denyLocation = "denied".equals(System.getProperty("meter.location"));
        if (!denyLocation) {
            // Location is granted up front unless denied; a denial is answered per request inside
            // the loop.
            shadowOf(app).grantPermissions(location);
        }
        PublicIpServer ipServer = new PublicIpServer();
        // The app's public-IP lookup takes its URL from this property, so it reaches the local
        // server.
        System.setProperty(Utils.NET_IP_URL_PROPERTY, ipServer.url());
        // Creates the androidx.startup provider under its manifest authority so that the app's
        // startup initializers run before the first activity.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");

        long start = SystemClock.uptimeMillis();
        launch(firstIntent(), null, -1);
        long end = Long.getLong("meter.seconds", 15) * 1000;
        long quietSince = 0;
        while (now < end && !stack.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            // now is measured from start, so the first screen is shown at 0 s and every printed
            // time is relative to the launch.
            now = SystemClock.uptimeMillis() - start;
            // Real sleep gives background threads, such as the public-IP lookup, time to post
            // their results to the main looper before the next step.
            Thread.sleep(20);
            boolean changed = printNews();
            Screen front = stack.peek();
            if (denyLocation) {
                ShadowActivity.PermissionsRequest request = shadowOf(front.activity()).getLastRequestedPermission();
                // add returns false for a request already answered, so each request gets exactly
                // one denial; every requested permission is denied, as a user refusing the dialog
                // would.
                if (request != null && answeredRequests.add(request)) {
                    int[] results = new int[request.requestedPermissions.length];
                    java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                    front.activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                }
            }
            // A screen is printed after SETTLE_MS in front, or at once if it is already finishing,
            // so a screen that leaves quickly is still printed before it is removed.
            if (!front.printed && (now - front.shownAt >= SETTLE_MS || front.activity().isFinishing())) {
                printScreen(front);
            }
            if (front.printed) {
                changed |= handleStarts(front);
                changed |= handleFinishes();
            }
            ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
            // getNextScheduledTaskTime is zero only when nothing is queued; a pending task such as
            // a delayed start keeps the run alive, and only QUIET_MS with no change and no queued
            // task ends it.
            if (changed || !looper.getNextScheduledTaskTime().isZero()) {
                quietSince = now;
            } else if (now - quietSince >= QUIET_MS) {
                break;
            }
        }
        System.out.println("== stopped after " + now / 1000.0 + " s");
        if (!stack.isEmpty()) {
            // The front screen is printed once more to show its final state, even if it was
            // printed before.
            printScreen(stack.peek());
        }
        ipServer.stop();
    }

    private Intent firstIntent() throws ClassNotFoundException {
        // An empty value takes the launcher intent; a bare name such as SplashActivity becomes the
        // package name plus .activity.SplashActivity, and a name with a dot is used as given.
        String name = System.getProperty("meter.activity", "");
        if (name.isEmpty()) {
            return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        if (!name.contains(".")) {
            name = app.getPackageName() + ".activity." + name;
        }
        return new Intent(app, Class.forName(name));
    }

    /**
     * Follows the platform's order for a new activity: the one below is paused, the new one is
     * created, started and resumed by setup, and only then is the one below stopped.
     */
    private void launch(Intent intent, Screen requester, int requestCode) throws ClassNotFoundException {
        Screen screen = new Screen();
        screen.requester = requester;
        screen.requestCode = requestCode;
        screen.shownAt = now;
        Screen below = stack.peek();
        if (below != null) {
            below.controller.pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screen.controller = Robolectric.buildActivity(type, intent).setup();
        stack.push(screen);
        if (below != null) {
            below.controller.stop();
        }
    }

    /** Launches the screens of the app that the front screen started; prints the others. */
    private boolean handleStarts(Screen front) throws ClassNotFoundException {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        // Drains the shadow's queue of started intents one by one, so each start is handled once.
        while ((started = shadowOf(front.activity()).getNextStartedActivityForResult()) != null) {
            changed = true;
            Intent intent = started.intent;
            // Only explicit intents for this package are launched; implicit ones, such as a store
            // link, are printed instead.
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                launch(intent, stack.peek(), started.requestCode);
            } else {
                System.out.println("  started outside the app: " + intent);
            }
        }
        return changed;
    }

    /** Takes finished screens off the stack; a result goes to the screen that asked for it. */
    private boolean handleFinishes() {
        boolean changed = false;
        // Iterates over a copy because screens are removed on the way; any finishing screen leaves
        // the stack, not only the front one.
        for (Screen screen : new ArrayList<>(stack)) {
            if (!screen.activity().isFinishing()) {
                continue;
            }
            changed = true;
            boolean wasFront = screen == stack.peek();
            stack.remove(screen);
            if (wasFront) {
                screen.controller.pause();
            }
            Screen back = stack.peek();
            if (wasFront && back != null) {
                // The result is delivered only when the screen just uncovered is the one that
                // asked for it.
                if (screen.requester == back && screen.requestCode >= 0) {
                    ShadowActivity finished = shadowOf(screen.activity());
                    shadowOf(back.activity()).callOnActivityResult(screen.requestCode, finished.getResultCode(), finished.getResultIntent());
                }
                // restart then resume brings the uncovered screen back, and resetting shownAt and
                // printed makes it settle and print again before it can start anything.
                back.controller.restart().resume();
                back.shownAt = now;
                back.printed = false;
            }
            screen.controller.stop().destroy();
        }
        return changed;
    }

    private boolean printNews() {
        boolean changed = false;
        // ShadowDialog keeps every dialog shown so far, so isShowing skips the dismissed ones.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && printedDialogs.add(dialog)) {
                changed = true;
                System.out.println("  [" + at() + "] dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        }
        while (toastCount < ShadowToast.shownToastCount()) {
            toastCount++;
            changed = true;
            System.out.println("  [" + at() + "] toast: " + ShadowToast.getTextOfLatestToast());
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (printedNotifications.add(notification)) {
                changed = true;
                // The notification's texts are read by inflating its contentView into a view.
                View view = notification.contentView.apply(app, null);
                System.out.println("  [" + at() + "] notification: " + texts(view));
            }
        }
        return changed;
    }

    private void printScreen(Screen screen) {
        screen.printed = true;
        Activity activity = screen.activity();
        System.out.println("== [" + at() + "] " + activity.getClass().getSimpleName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ownerOf(dialog) == activity) {
                System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        }
    }

    private static Context ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        // A dialog's context may be a wrapper around its activity; unwrapping stops at the first
        // Activity or at a context that wraps nothing, and printScreen compares the result by
        // identity.
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private String at() {
        return now / 1000.0 + " s";
    }

    /** The texts of the visible TextViews under view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree; the walk is depth first, so texts
        // come in layout order, and buttons, being TextViews, are included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
