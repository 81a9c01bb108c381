/*
 * Long-press listener bound to one PkgInfo; it copies that package's details through the adapter
 * and returns true, consuming the event so no click follows.
 */
package com.quadetor.pkgviewer.ui.adapter;

import android.view.View;

import com.quadetor.pkgviewer.ui.bean.PkgInfo;

class PackageLongClickListener implements View.OnLongClickListener {

    final PkgInfo pkgInfo;

    final PackageListAdapter adapter;

    PackageLongClickListener(PackageListAdapter adapter, PkgInfo pkgInfo){
        this.adapter = adapter;
        this.pkgInfo = pkgInfo;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.copyToClipboard(pkgInfo);
        return true;
    }
}
