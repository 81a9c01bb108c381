/*
 * Checks that PackageCache answers lookups from a stored set of installed packages and reloads
 * that set only after a package broadcast. An announced install is found, an install not yet
 * announced is not, and a removal takes effect once it is announced.
 */
package com.quadetor.pkgviewer.ui.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quadetor.pkgviewer.ui.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageCacheTest {

    @Test
    public void aPackageBroadcastMakesTheNextLookupLoadTheNewSet() {
        Context app = RuntimeEnvironment.getApplication();
        // The constructor registers the cache's broadcast receiver, which is unregistered at the
        // end so it does not hear other tests' broadcasts.
        PackageCache cache = new PackageCache(app);
        Device.install("Notes", "com.example.notes", 0, true);
        Device.announce(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        assertTrue(holds(cache.getPackages(0), "com.example.notes"));

        // Until a broadcast says otherwise, the cached set is served.
        Device.install("Clock", "com.example.clock", 0, true);
        assertFalse(holds(cache.getPackages(0), "com.example.clock"));
        Device.announce(Intent.ACTION_PACKAGE_ADDED, "com.example.clock");
        assertTrue(holds(cache.getPackages(0), "com.example.clock"));

        // Removing the package from the package manager alone leaves the stored set as it was; the
        // removal broadcast is what makes the next lookup reload.
        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        Device.announce(Intent.ACTION_PACKAGE_REMOVED, "com.example.notes");
        assertFalse(holds(cache.getPackages(0), "com.example.notes"));
        cache.unregisterReceiver();
    }

    /**
     * The list is raw, so each element is cast to PackageInfo, and an element of any other type
     * throws ClassCastException.
     */
    private static boolean holds(List packages, String packageName) {
        for (Object info : packages) {
            if (((PackageInfo) info).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
