/*
 * Sets up the Robolectric device for UI tests. install fills the shadow package manager, and
 * announce sends a package broadcast and runs it. start launches the manifest's launcher activity
 * and drives the main looper through waitFor until both tab fragments have loaded. Packages must
 * be installed before start, because start makes the package cache reload once, before the
 * activity loads its lists.
 */
package com.quadetor.pkgviewer.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.quadetor.pkgviewer.R;
import com.quadetor.pkgviewer.ui.cache.PackageCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The Robolectric device the app runs on: a few installed packages, and MainActivity started the
 * way the launcher starts it.
 */
public final class Device {

    private Device() {
    }

    /** User apps Notes and Weather (no launcher), system apps Settings, Phone and updated Maps. */
    public static void installApps() {
        install("Notes", "com.example.notes", 0, true);
        install("Weather", "com.example.weather", 0, false);
        install("Settings", "com.android.settings", ApplicationInfo.FLAG_SYSTEM, true);
        install("Phone", "com.android.phone", ApplicationInfo.FLAG_SYSTEM, false);
        install("Maps", "com.example.maps",
                ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, true);
    }

    /**
     * Builds a PackageInfo whose ApplicationInfo carries the flags and a nonLocalizedLabel, which
     * loadLabel returns as it stands. With launcher set, it also registers an activity named after
     * the package, with a MAIN/LAUNCHER filter; for example, com.example.notes gives
     * com.example.notes.Main. Without it the package has no launcher activity, as with Weather and
     * Phone.
     */
    public static void install(String label, String packageName, int flags, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            // The activity is added before its filter so the filter has a registered component to
            // attach to.
            shadowOf(pm).addActivityIfNotPresent(main);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
    }

    /** Sends the broadcast Android sends when a package is installed or removed. */
    public static void announce(String action, String packageName) {
        // The data is a package: URI holding the name, the form the system's package broadcasts
        // carry.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(action, Uri.fromParts("package", packageName, null)));
        // Idling the main looper delivers the broadcast to registered receivers before this
        // returns, so a caller can check the effect at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the manifest's launcher activity and waits until both lists have arrived. The
     * package cache is shared by the whole process, which Robolectric keeps between tests, so the
     * installs are announced to it first.
     */
    public static MainActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Constructing a cache registers its receiver. The broadcast for the app's own package
        // reaches that receiver and makes the next lookup reload. Unregistering right after keeps
        // this instance from hearing later broadcasts.
        PackageCache cache = new PackageCache(app);
        announce(Intent.ACTION_PACKAGE_ADDED, app.getPackageName());
        cache.unregisterReceiver();

        // The launch intent and its resolved activity come from the manifest, so the class started
        // is whatever the manifest marks as the launcher. The cast below throws ClassCastException
        // unless that class is MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the activity visible, so both fragments
        // create their views and begin loading.
        final MainActivity activity = (MainActivity) Robolectric.buildActivity(type, launch).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading(activity.userAppsFragment.getView())
                        && !loading(activity.systemAppsFragment.getView());
            }
        });
        return activity;
    }

    /**
     * A page whose view is still null has not been created yet and counts as loading. Every page
     * layout must contain progress_wheel, or findViewById returns null and this throws.
     */
    private static boolean loading(View page) {
        return page == null || page.findViewById(R.id.progress_wheel).getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, ten seconds from the call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Posted tasks run before each check, so results delivered to the main thread are
            // seen. The condition is checked before the deadline, so a condition that first holds
            // on the last round still passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Sleeping gives work on other threads time to finish before the next round.
            Thread.sleep(10);
        }
    }
}
