/*
 * Stand-in for com.blunderer.materialdesignlibrary, which no registry serves: what the base
 * activity puts in its action bar's menu.
 */
package com.blunderer.materialdesignlibrary.c;

import android.view.Menu;

public abstract class a {

    public abstract void addTo(Menu menu);
}
