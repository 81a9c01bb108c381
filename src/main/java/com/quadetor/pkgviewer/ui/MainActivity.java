/*
 * Hosts the user and system package-list fragments plus two buttons, on top of base class b. c_()
 * finds both buttons, registers this activity as their click listener, creates one
 * UserAppsFragment and one SystemAppsFragment, and passes each with a string resource to chained
 * a(...) calls on a new c. k() gathers every installed package's label and passes that list, with
 * a SearchResultListener, into a chain on a new c.b. The fragment fields are package-private
 * because SearchResultListener reads their label maps and list views directly.
 */
package com.quadetor.pkgviewer.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.blunderer.materialdesignlibrary.a.b;
import com.blunderer.materialdesignlibrary.c.c;
import com.blunderer.materialdesignlibrary.views.FloatingActionButton;
import com.blunderer.materialdesignlibrary.views.ae;
import com.quadetor.pkgviewer.R;
import com.quadetor.pkgviewer.ui.fragment.SystemAppsFragment;
import com.quadetor.pkgviewer.ui.fragment.UserAppsFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends b implements View.OnClickListener {

    private FloatingActionButton feedbackButton;
    private FloatingActionButton commentButton;
    UserAppsFragment userAppsFragment;
    SystemAppsFragment systemAppsFragment;

    /**
     * Returns one label per installed package, in the order getInstalledPackages gives them;
     * duplicate labels are kept because the result is a plain list.
     */
    private List loadAppLabels() {
        List labels = new ArrayList();
        final PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            labels.add(packageInfo.applicationInfo.loadLabel(pm).toString());
        }
        return labels;
    }

    /**
     * Builds a market: URI from this app's own package name; when no activity can handle it, the
     * ActivityNotFoundException becomes a short toast instead of a crash.
     */
    private void openMarketPage() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, R.string.no_launch_market, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto URI restricts handlers to mail apps; the body starts empty.
        // Without a mail app, a toast is shown instead of crashing.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.chat_with_me));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, R.string.no_launch_mail, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int b() {
        return 0;
    }

    /**
     * Replaced, not appended to, each time k() runs.
     */
    private List appLabels = new ArrayList();

    @Override
    public c c_() {
        feedbackButton = (FloatingActionButton) findViewById(R.id.pkg_feedback);
        commentButton = (FloatingActionButton) findViewById(R.id.pkg_comment);
        feedbackButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);

        // Kept in fields so SearchResultListener can query their label maps and list views after
        // c_() returns.
        userAppsFragment = UserAppsFragment.newInstance();
        systemAppsFragment = SystemAppsFragment.newInstance();
        return new c(this)
                .a(R.string.user_apps, userAppsFragment)
                .a(R.string.system_apps, systemAppsFragment);
    }

    @Override
    protected com.blunderer.materialdesignlibrary.c.a k() {
        // Reloaded from the package manager on every call, so the labels reflect packages
        // installed when k() runs.
        appLabels = loadAppLabels();
        return new com.blunderer.materialdesignlibrary.c.b(this,
                new SearchResultListener(this)).b().a(appLabels).a(ae.CONTAINS);
    }

    @Override
    protected boolean l() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any other view that sends its clicks here is ignored.
        switch (v.getId()) {
            case R.id.pkg_feedback:
                sendFeedbackEmail();
                break;
            case R.id.pkg_comment:
                openMarketPage();
                break;
            default:
                break;
        }
    }

}
