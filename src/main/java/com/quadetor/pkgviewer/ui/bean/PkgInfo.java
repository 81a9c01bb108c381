/*
 * Extends the platform package record with a loaded icon, display label and package name, so list
 * code can carry all three in one object.
 */
package com.quadetor.pkgviewer.ui.bean;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class PkgInfo extends PackageInfo{
    private Drawable icon;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    private CharSequence label;
    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public CharSequence getLabel() {
        return label;
    }

    /**
     * Hides the inherited public packageName field; these accessors read and write only this one.
     */
    private CharSequence packageName;
    public void setPackageName(CharSequence packageName) {
        this.packageName = packageName;
    }

    public CharSequence getPackageName() {
        return packageName;
    }
}
