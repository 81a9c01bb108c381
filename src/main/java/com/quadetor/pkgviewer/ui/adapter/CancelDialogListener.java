/*
 * Dialog button listener with an empty onClick, so pressing the button only triggers the dialog's
 * own dismissal.
 */
package com.quadetor.pkgviewer.ui.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PackageListAdapter adapter;

    CancelDialogListener(PackageListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
