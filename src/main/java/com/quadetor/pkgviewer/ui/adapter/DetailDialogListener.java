/*
 * Dialog button listener bound to one PkgInfo; on click it asks the adapter to open the system
 * settings page for that package, using the adapter's activity as context.
 */
package com.quadetor.pkgviewer.ui.adapter;

import android.content.DialogInterface;

import com.quadetor.pkgviewer.ui.bean.PkgInfo;

class DetailDialogListener implements DialogInterface.OnClickListener {

    final PackageListAdapter adapter;

    final PkgInfo pkgInfo;

    DetailDialogListener(PackageListAdapter adapter, PkgInfo pkgInfo) {
        this.adapter = adapter;
        this.pkgInfo = pkgInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.openAppSettings(adapter.activity, pkgInfo.getPackageName().toString());
    }
}
