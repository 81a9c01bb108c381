/*
 * Stand-in for com.blunderer.materialdesignlibrary, which no registry serves: the listener of the
 * action bar's search, told each submitted text.
 */
package com.blunderer.materialdesignlibrary.e;

public interface b {

    void a(String query);
}
