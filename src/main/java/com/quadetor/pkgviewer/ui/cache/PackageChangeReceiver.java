/*
 * Marks the shared package cache stale when a package is added, removed or replaced, so the next
 * cached lookup reloads.
 */
package com.quadetor.pkgviewer.ui.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver{
    final PackageCache owner;
    PackageChangeReceiver(PackageCache owner){
        this.owner = owner;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        owner.needsRefresh = true;
    }
}
