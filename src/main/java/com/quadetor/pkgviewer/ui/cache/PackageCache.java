/*
 * Supplies the installed-package list from one static copy shared by all instances, and reloads it
 * only when the shared needsRefresh flag is set, which a package broadcast does. The constructor
 * registers a PackageChangeReceiver, so it needs a context at construction, and unregisterReceiver
 * removes that receiver again.
 */
package com.quadetor.pkgviewer.ui.cache;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PackageCache {
    /**
     * Static, so every PackageCache reads and fills the same list.
     */
    private static final List cachedPackages = new ArrayList();
    // Set by the package change receiver so the next lookup reloads the installed packages
    static boolean needsRefresh = true;

    private PackageManager packageManager;
    private Context context;
    private PackageChangeReceiver receiver;

    public PackageCache(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        registerReceiver();
    }

    public List getPackages(int flags) {
        List<PackageInfo> packageList = new ArrayList<PackageInfo>();
        try {
            // Only flags 0 and GET_UNINSTALLED_PACKAGES use the cache, which is always filled with
            // GET_UNINSTALLED_PACKAGES; any other flags query the package manager directly on each
            // call.
            if (flags == 0 || flags == PackageManager.GET_UNINSTALLED_PACKAGES) {
                if (needsRefresh || cachedPackages.size() == 0) {
                    if (context != null) {
                        packageManager = context.getPackageManager();
                    } else {
                        return packageList;
                    }
                    List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
                    // An empty answer leaves the previous cache in place but still clears the
                    // refresh flag.
                    if (packages.size() > 0) {
                        cachedPackages.clear();
                        cachedPackages.addAll(packages);
                    }
                    needsRefresh = false;
                }
                packageList.addAll(cachedPackages);
            } else {
                packageList = packageManager.getInstalledPackages(flags);
            }
        } catch (Throwable e) {
            packageList = new ArrayList<PackageInfo>();
        }
        return packageList;
    }

    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
        receiver = new PackageChangeReceiver(this);
        context.registerReceiver(receiver, intentFilter);
    }

    public void unregisterReceiver() {
        if (context != null && receiver != null) context.unregisterReceiver(receiver);
    }
}
