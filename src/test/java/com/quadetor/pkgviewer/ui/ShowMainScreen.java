/*
 * Prints each tab's title, then each row's label and package name in adapter order, after the same
 * install and start steps the screen tests use. It asserts nothing, so it fails only if starting
 * the activity fails.
 */
package com.quadetor.pkgviewer.ui;

import android.widget.ListView;

import com.quadetor.pkgviewer.ui.adapter.PackageListAdapter;
import com.quadetor.pkgviewer.ui.bean.PkgInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on Robolectric: `mvn test -Dtest=ShowMainScreen` prints each tab with its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {

    @Test
    public void show() throws Exception {
        Device.installApps();
        MainActivity activity = Device.start();
        // The array follows the pager's page order, user apps then system apps, so the tab index
        // also picks the right title.
        ListView[] lists = {activity.userAppsFragment.getListView(),
                activity.systemAppsFragment.getListView()};
        for (int tab = 0; tab < lists.length; tab++) {
            System.out.println("== " + activity.m().getAdapter().getPageTitle(tab));
            PackageListAdapter adapter = (PackageListAdapter) lists[tab].getAdapter();
            for (int row = 0; row < adapter.getCount(); row++) {
                PkgInfo info = adapter.getPkgInfo(row);
                System.out.println("   " + info.getLabel() + "  (" + info.getPackageName() + ")");
            }
        }
    }
}
