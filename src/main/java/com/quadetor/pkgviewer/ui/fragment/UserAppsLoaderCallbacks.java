package com.quadetor.pkgviewer.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.app.LoaderManager;

import com.quadetor.pkgviewer.ui.bean.PkgInfo;
import com.quadetor.pkgviewer.ui.loader.AppListLoader;

import java.util.List;

/**
 * Creates AppListLoader with mode 0 and feeds its result to UserAppsFragment.
 */
class UserAppsLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final UserAppsFragment fragment;

    UserAppsLoaderCallbacks(UserAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new AppListLoader(fragment.getActivity(), 0);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // On reset, the rows are emptied, but indexMap keeps its entries.
        fragment.adapter.setPackages(null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        populate(loader, (List) data);
    }

    /**
     * Indices equal list positions, which match adapter rows since setPackages copies in order.
     * With duplicate labels, the later row wins. The map is rebuilt, so null or empty data empties it.
     */
    public void populate(Loader loader, List data) {
        fragment.showProgress(false);
        fragment.adapter.setPackages(data);
        fragment.indexMap.clear();
        if (data != null && data.size() > 0) {
            for (int i = 0, size = data.size(); i < size; i++) {
                fragment.indexMap.put(((PkgInfo) data.get(i)).getLabel().toString(), i);
            }
        }
    }
}
