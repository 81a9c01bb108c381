/*
 * Checks that AppListLoader, built with the mode value 2, gives one PkgInfo per installed package.
 * Each PkgInfo is labelled as loadLabel labels it, in the package manager's own order, neither
 * sorted nor split by the system flag.
 */
package com.quadetor.pkgviewer.ui.loader;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quadetor.pkgviewer.ui.Device;
import com.quadetor.pkgviewer.ui.MainActivity;
import com.quadetor.pkgviewer.ui.bean.PkgInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListLoaderTest {

    @Test
    public void labelsModeGivesEveryLabelInPackageManagerOrder() throws Exception {
        Device.installApps();
        MainActivity activity = Device.start();
        PackageManager pm = activity.getPackageManager();
        List<String> expected = new ArrayList<String>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            expected.add(info.applicationInfo.loadLabel(pm).toString());
        }
        List<String> labels = new ArrayList<String>();
        // loadApps is called directly on the test thread, with the activity already started so its
        // packages are in place.
        for (Object info : new AppListLoader(activity, 2).loadApps()) {
            labels.add(((PkgInfo) info).getLabel().toString());
        }
        // Six is the five packages of installApps plus the app's own package.
        assertEquals(6, labels.size());
        assertEquals(expected, labels);
    }
}
