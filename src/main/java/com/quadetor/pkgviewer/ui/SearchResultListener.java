/*
 * Turns a query into a jump within the package lists: when a fragment's label map holds the query,
 * m() is moved to that fragment's item (0 for user apps, 1 for system apps) and the row index
 * stored for that label is selected in its ListView.
 */
package com.quadetor.pkgviewer.ui;

import com.blunderer.materialdesignlibrary.e.b;
import com.quadetor.pkgviewer.ui.fragment.SystemAppsFragment;

class SearchResultListener implements b {

    final MainActivity activity;

    SearchResultListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(String query) {

        if (activity.userAppsFragment.containsLabel(query)) {
            if (activity.m().getCurrentItem() != 0) {
                activity.m().setCurrentItem(0, true);
            }
            // The cast unboxes the index stored by the loader callbacks, which equals the adapter
            // position.
            activity.userAppsFragment.getListView().setSelection((Integer) activity.userAppsFragment.getIndexMap().get(query));
        }
        // Both checks run, so a label in both maps ends on item 1.
        if (SystemAppsFragment.containsLabel(query)) {
            if (activity.m().getCurrentItem() != 1) {
                activity.m().setCurrentItem(1, true);
            }
            activity.systemAppsFragment.getListView().setSelection((Integer) activity.systemAppsFragment.getIndexMap().get(query));
        }
    }
}
