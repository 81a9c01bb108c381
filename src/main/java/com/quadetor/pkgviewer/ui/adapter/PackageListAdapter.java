/*
 * Feeds PkgInfo rows to a ListView and offers per-package actions: a tap opens a dialog showing
 * package and launcher-activity names, a long press copies them to the clipboard, and the dialog
 * can open the system app-details screen. The constructor queries launcher activities once and
 * maps package name to activity class name, so later lookups skip the package manager. setPackages
 * replaces the rows; getView binds them and attaches fresh listeners that call back into
 * copyToClipboard, showPackageDialog and openAppSettings.
 */
package com.quadetor.pkgviewer.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadetor.pkgviewer.R;
import com.quadetor.pkgviewer.ui.bean.PkgInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageListAdapter extends BaseAdapter {

    /**
     * Package-private so DetailDialogListener can pass it as the context for openAppSettings.
     */
    FragmentActivity activity;

    /**
     * The adapter's own list; setPackages clears and refills it instead of keeping the caller's
     * list.
     */
    private List packages;

    private final ClipboardManager clipboard;

    /**
     * Package name to launcher activity class name; packages without a launcher entry are absent,
     * so get returns null, and with several launcher activities the last put wins.
     */
    private Map launcherActivities = new HashMap();

    public PackageListAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.packages = new ArrayList();
        this.clipboard = (ClipboardManager) (activity.getSystemService(Context.CLIPBOARD_SERVICE));

        Intent mainIntent = new Intent(
                Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> ril = activity.getPackageManager().queryIntentActivities(
                mainIntent, 0);
        for (ResolveInfo ri : ril) {
            Log.d("LBEC", "packageName:" + ri.activityInfo.packageName + ",name:" + ri.activityInfo.name);
            launcherActivities.put(ri.activityInfo.packageName, ri.activityInfo.name == null ? "no launcher activity" : ri.activityInfo.name);
        }
    }


    void copyToClipboard(PkgInfo pkgInfo) {
        // The clip label is the app label; the text is the clip_data format string filled with
        // label, package name and launcher activity, which may be null.
        ClipData clip = ClipData.newPlainText(pkgInfo.getLabel(), activity.getString(R.string.clip_data, pkgInfo.getLabel(), pkgInfo.getPackageName(), launcherActivities.get(pkgInfo.getPackageName())));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, activity.getString(R.string.copy_sucess),Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true once an activity is started and false when startActivity throws, so callers can
     * tell whether settings opened.
     */
    final boolean openAppSettings(final Context context, final String packageName) {
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) { // 2.3 and above
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            final Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
        } else { // below 2.3
            // Before the details-settings action existed, the package name went in an extra whose
            // key differs on FROYO, so the key is chosen by API level.
            final String appPkgName = (apiLevel == Build.VERSION_CODES.FROYO ? "pkg"
                    : "com.android.settings.ApplicationPkgName");

            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra(appPkgName, packageName);
        }
        try{
            context.startActivity(intent);
            return true;
        }catch (Exception e){

        }
        return false;
    }

    final void showPackageDialog(PkgInfo pkgInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(pkgInfo.getLabel());
        // The message puts the package name and its launcher activity on separate lines; without a
        // launcher entry the second line is null.
        builder.setMessage(pkgInfo.getPackageName()+"\n"+launcherActivities.get(pkgInfo.getPackageName()));
        builder.setPositiveButton(R.string.ok, new CancelDialogListener(this));
        builder.setNegativeButton(R.string.copy, new CopyDialogListener(this,pkgInfo));
        builder.setCancelable(true);
        builder.setNeutralButton(R.string.detail, new DetailDialogListener(this,pkgInfo));
        builder.show();
    }

    public PkgInfo getPkgInfo(int position) {
        // Out-of-range positions return null instead of throwing; getItem relies on this.
        if (position < 0 || position >= packages.size()) return null;
        return (PkgInfo) packages.get(position);
    }

    public void setPackages(List packages) {
        this.packages.clear();
        // Null or empty input leaves the list empty, and notifyDataSetChanged runs in every case
        // so the ListView redraws.
        if(packages!=null&&packages.size()>0){
            this.packages.addAll(packages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return getPkgInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageViewHolder holder;
        // Only new rows are inflated and get a PackageViewHolder; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new PackageViewHolder(this);
            convertView = View.inflate(activity, R.layout.list_item_view, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        } else {
            holder = (PackageViewHolder) convertView.getTag();
        }
        final PkgInfo pkgInfo = getPkgInfo(position);
        holder.iconView.setImageDrawable(pkgInfo.getIcon());
        holder.titleView.setText(pkgInfo.getLabel());
        holder.descView.setText(pkgInfo.getPackageName());

        // Listeners are replaced on every bind because a recycled row may now show a different
        // package.
        convertView.setOnLongClickListener(new PackageLongClickListener(this,pkgInfo));

        convertView.setOnClickListener(new PackageClickListener(this,pkgInfo));
        return convertView;
    }


}
