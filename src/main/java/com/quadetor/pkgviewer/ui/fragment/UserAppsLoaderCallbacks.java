package com.quadetor.pkgviewer.ui.fragment;

import android.os.Bundle;
import android.support.v4.a.m;
import android.support.v4.app.ao;

import com.quadetor.pkgviewer.ui.bean.PkgInfo;
import com.quadetor.pkgviewer.ui.loader.AppListLoader;

import java.util.List;

/**
 * Creates AppListLoader with mode 0 and feeds its result to UserAppsFragment.
 */
class UserAppsLoaderCallbacks implements ao {

    final UserAppsFragment fragment;

    UserAppsLoaderCallbacks(UserAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public m a(int id, Bundle args) {
        return new AppListLoader(fragment.b(), 0);
    }

    @Override
    public void a(m loader) {
        // On reset, the rows are emptied, but indexMap keeps its entries.
        fragment.adapter.setPackages(null);
    }

    @Override
    public void a(m loader, Object data) {
        populate(loader, (List) data);
    }

    /**
     * Indices equal list positions, which match adapter rows since setPackages copies in order.
     * With duplicate labels, the later row wins. Null or empty data leaves the map unchanged.
     */
    public void populate(m loader, List data) {
        fragment.showProgress(false);
        fragment.adapter.setPackages(data);
        if (data != null && data.size() > 0) {
            for (int i = 0, size = data.size(); i < size; i++) {
                fragment.indexMap.put(((PkgInfo) data.get(i)).getLabel().toString(), i);
            }
        }
    }
}
