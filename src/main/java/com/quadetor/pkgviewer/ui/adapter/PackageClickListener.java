/*
 * Row click listener holding the PkgInfo bound to that row; a click opens the adapter's dialog for
 * that package.
 */
package com.quadetor.pkgviewer.ui.adapter;

import android.view.View;

import com.quadetor.pkgviewer.ui.bean.PkgInfo;

class PackageClickListener implements View.OnClickListener {

    final PkgInfo pkgInfo;

    final PackageListAdapter adapter;

    PackageClickListener(PackageListAdapter adapter, PkgInfo pkgInfo){
        this.adapter = adapter;
        this.pkgInfo = pkgInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.showPackageDialog(pkgInfo);
    }
}
