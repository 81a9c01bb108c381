/*
 * Dialog button listener that keeps one PkgInfo and, on click, has the adapter copy that package's
 * label, package name and launcher activity to the clipboard.
 */
package com.quadetor.pkgviewer.ui.adapter;

import android.content.DialogInterface;

import com.quadetor.pkgviewer.ui.bean.PkgInfo;

class CopyDialogListener implements DialogInterface.OnClickListener {

    final PackageListAdapter adapter;

    final PkgInfo pkgInfo;

    CopyDialogListener(PackageListAdapter adapter,PkgInfo pkgInfo){
        this.adapter = adapter;
        this.pkgInfo = pkgInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.copyToClipboard(pkgInfo);
    }
}
