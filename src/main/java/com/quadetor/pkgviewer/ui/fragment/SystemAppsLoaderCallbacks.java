package com.quadetor.pkgviewer.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.app.LoaderManager;

import com.quadetor.pkgviewer.ui.bean.PkgInfo;
import com.quadetor.pkgviewer.ui.loader.AppListLoader;

import java.util.List;

/**
 * Creates AppListLoader with mode 1 and feeds its result to SystemAppsFragment.
 */
class SystemAppsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final SystemAppsFragment fragment;

    SystemAppsLoaderCallbacks(SystemAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new AppListLoader(fragment.getActivity(), 1);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // On reset, the rows are emptied, but the static label index keeps its entries.
        fragment.adapter.setPackages(null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        populate(loader, (List) data);
    }

    /**
     * Stored indices equal list positions, which match adapter rows since setPackages copies in
     * order. With duplicate labels, the later row wins. The map is rebuilt, so null or empty data
     * empties it.
     */
    public void populate(Loader loader, List data) {
        fragment.showProgress(false);
        fragment.adapter.setPackages(data);
        SystemAppsFragment.listIndexByLabel.clear();
        if(data!=null&&data.size()>0){
            for(int i=0,size=data.size();i<size;i++){
                SystemAppsFragment.listIndexByLabel.put(((PkgInfo)data.get(i)).getLabel().toString(),i);
            }
        }
    }
}
