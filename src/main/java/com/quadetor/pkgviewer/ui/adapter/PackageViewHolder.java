/*
 * Caches a row's icon, title and description views; getView fills it and stores it as the row's
 * tag.
 */
package com.quadetor.pkgviewer.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PackageViewHolder {

    final PackageListAdapter adapter;

    PackageViewHolder(PackageListAdapter adapter){
        this.adapter = adapter;
    }
    ImageView iconView;
    TextView titleView;
    TextView descView;
}
