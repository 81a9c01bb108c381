/*
 * Builds an app list in the background. It takes the cached package list and turns each entry into
 * a PkgInfo with a label, and in modes 0 and 1 also an icon and package name. In those modes it
 * keeps user apps or system apps and sorts them by label. Results then pass through
 * BaseDataLoader's caching and delivery.
 */
package com.quadetor.pkgviewer.ui.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.quadetor.pkgviewer.ui.bean.PkgInfo;
import com.quadetor.pkgviewer.ui.cache.BaseDataLoader;
import com.quadetor.pkgviewer.ui.cache.PackageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppListLoader extends BaseDataLoader {
    PackageCache packageCache;
    PackageManager packageManager;
    // 0: user apps, 1: system apps, 2: labels of all apps only
    int mode;

    public AppListLoader(Context context,int mode) {
        super(context);
        this.mode = mode;
        packageManager = context.getPackageManager();
        packageCache = new PackageCache(context);
    }

    public List loadApps() {
        List<PkgInfo> packages = new ArrayList<PkgInfo>();
        List<PackageInfo> info = packageCache.getPackages(0);
        // No packages, or a failed lookup, gives an empty list.
        if(info == null || info.size()<1) return packages;
        // Label-only mode skips icons, filtering and sorting, and leaves the package receiver
        // registered.
        if (mode == 2) {
            for (PackageInfo aInfo : info) {
                PkgInfo pkgInfo = new PkgInfo();
                pkgInfo.setLabel(aInfo.applicationInfo.loadLabel(packageManager));
                packages.add(pkgInfo);
            }
        } else {
            for (PackageInfo aInfo : info) {
                PkgInfo pkgInfo = new PkgInfo();
                Drawable icon = aInfo.applicationInfo.loadIcon(packageManager);
                if (null == icon) icon = getContext().getResources().getDrawable(android.R.drawable.sym_def_app_icon);
                pkgInfo.setIcon(icon);
                pkgInfo.setLabel(aInfo.applicationInfo.loadLabel(packageManager));
                pkgInfo.setPackageName(aInfo.packageName);
                // An updated system app counts as system, so it appears only in mode 1; any mode
                // other than 0, 1 or 2 adds nothing here.
                if (((aInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                        || ((aInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)) {
                    if (mode == 1) packages.add(pkgInfo);
                } else {
                    if (mode == 0) packages.add(pkgInfo);
                }
            }
            Collections.sort(packages, new AppNameComparator());
            // After the first full load, this loader's receiver is gone, so later package changes
            // no longer mark the cache stale through it.
            packageCache.unregisterReceiver();
        }
        return packages;
    }

    @Override
    public Object loadInBackground() {
        return loadApps();
    }
}
