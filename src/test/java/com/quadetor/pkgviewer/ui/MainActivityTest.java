/*
 * Drives MainActivity through its screen on Robolectric. Each test starts from the packages of
 * Device.installApps, with both lists loaded. The tests check the two tabs and their sorted rows,
 * the search box that switches tab and selects the matching row, the dialog a row tap opens with
 * its three buttons, the long-press copy, and the feedback and comment buttons with their fallback
 * toasts. The helpers find the search box by walking the view tree, submit text as the keyboard's
 * search key does, and read a dialog's message and the clipboard.
 */
package com.quadetor.pkgviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetor.pkgviewer.R;
import com.quadetor.pkgviewer.ui.adapter.PackageListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Installing comes first because Device.start makes the package cache reload before the
        // activity loads its lists.
        Device.installApps();
        activity = Device.start();
    }

    @Test
    public void tabsListUserAndSystemAppsSortedByLabel() {
        // m() is the base activity's ViewPager. Its titles come in the order the pages were added,
        // and page 0 is the one shown first.
        assertEquals("User apps", activity.m().getAdapter().getPageTitle(0));
        assertEquals("System apps", activity.m().getAdapter().getPageTitle(1));
        assertEquals(0, activity.m().getCurrentItem());
        // Package Viewer is the app's own package, which Robolectric installs as a user app.
        // Weather is listed although it has no launcher activity, so the user list does not
        // require one. Rows sort by label: Notes, Package Viewer, Weather.
        assertEquals(Arrays.asList("Notes", "Package Viewer", "Weather"),
                labels(activity.userAppsFragment.getListView()));
        // Maps is an updated system app.
        assertEquals(Arrays.asList("Maps", "Phone", "Settings"),
                labels(activity.systemAppsFragment.getListView()));

        // Row 1 of the system list is Phone, following the sorted order Maps, Phone, Settings. The
        // icon is only checked for presence, because none was given at install.
        ListView list = activity.systemAppsFragment.getListView();
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Phone", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("com.android.phone", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void searchOffersMatchingLabelsAndShowsTheSubmittedRow() throws Exception {
        // The search box is an action view put into the menu with no id, so it is found by walking
        // the whole window's views.
        final AutoCompleteTextView box = searchBox(activity.getWindow().getDecorView());
        // Phone is a system app, so submitting it switches to tab 1 and selects position 1,
        // Phone's row there.
        submit(box, "Phone");
        assertEquals(1, activity.m().getCurrentItem());
        assertEquals(1, activity.systemAppsFragment.getListView().getSelectedItemPosition());

        // The capitals check that matching ignores case. Of all the labels only Weather holds
        // "eat", so the filter leaves one suggestion.
        box.requestFocus();
        box.setText("EAT");
        // Filtering runs on a worker thread and publishes its results on the main thread, so the
        // test waits rather than idling the looper once.
        Device.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box.getAdapter().getCount() == 1;
            }
        });
        assertEquals("Weather", box.getAdapter().getItem(0));
        box.showDropDown();
        ListView dropDown = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        // Clicking the first drop-down row completes the box's text to Weather and then fires the
        // box's item click listener, which submits that text. Weather is row 2 of the user tab.
        dropDown.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.m().getCurrentItem());
        assertEquals(2, activity.userAppsFragment.getListView().getSelectedItemPosition());

        // A label that matches no package leaves both the tab and the selection as they were.
        submit(box, "Calculator");
        assertEquals(0, activity.m().getCurrentItem());
        assertEquals(2, activity.userAppsFragment.getListView().getSelectedItemPosition());
    }

    @Test
    public void aRowTapShowsItsDialogWithCopyAndDetail() {
        ListView list = activity.userAppsFragment.getListView();
        // getChildAt counts laid-out rows. That works here because setup laid the short list out,
        // and child 2 of the user list is Weather.
        list.getChildAt(2).performClick();
        // The message is the package name, a line break, and the launcher activity, which prints
        // as null when there is none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Weather has no launcher activity.
        assertEquals("com.example.weather\nnull", message(dialog));

        list.getChildAt(0).performClick();
        AlertDialog notes = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title view is looked up by the appcompat id because the dialog is a support
        // AlertDialog.
        assertEquals("Notes", ((TextView) notes.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("com.example.notes\ncom.example.notes.Main", message(notes));

        // The neutral button opens the system's app details screen for the row's package,
        // addressed by a package: URI.
        notes.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.notes", details.getDataString());

        // Each button is tried on a fresh dialog, since clicking an AlertDialog button dismisses
        // its dialog.
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button copies three lines: the name, the package and the launcher activity.
        assertEquals("Name: Notes\nPackage: com.example.notes\nLauncher activity: com.example.notes.Main",
                clipboardText());

        list.getChildAt(0).performClick();
        AlertDialog ok = (AlertDialog) ShadowDialog.getLatestDialog();
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button only closes the dialog.
        assertFalse(ok.isShowing());
    }

    @Test
    public void aLongPressCopiesTheRow() {
        // Child 1 of the system list is Phone. The long press copies the same three lines as the
        // dialog's copy button, with null for the missing launcher, and toasts copy_sucess.
        activity.systemAppsFragment.getListView().getChildAt(1).performLongClick();
        assertEquals("Name: Phone\nPackage: com.android.phone\nLauncher activity: null", clipboardText());
        assertEquals(activity.getString(R.string.copy_sucess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackButtonWritesAMailOrSaysThereIsNone() {
        activity.findViewById(R.id.pkg_feedback).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.chat_with_me), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With activity checking on, starting an intent that no installed activity handles throws
        // ActivityNotFoundException. The button catches it and turns it into a toast; no mail app
        // is installed here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.pkg_feedback).performClick();
        assertEquals(activity.getString(R.string.no_launch_mail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentButtonOpensTheMarketOrSaysThereIsNone() {
        activity.findViewById(R.id.pkg_comment).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI names the app's own package.
        assertEquals("market://details?id=com.quadetor.pkgviewer", market.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.pkg_comment).performClick();
        assertEquals(activity.getString(R.string.no_launch_market), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the labels through the adapter's PkgInfo rows, so the order is the one shown on
     * screen.
     */
    private static List<String> labels(ListView list) {
        PackageListAdapter adapter = (PackageListAdapter) list.getAdapter();
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(adapter.getPkgInfo(i).getLabel().toString());
        }
        return labels;
    }

    /**
     * A depth-first search that returns the first AutoCompleteTextView, or null if the tree holds
     * none. A view that is not a group ends the loop at once.
     */
    private static AutoCompleteTextView searchBox(View view) {
        if (view instanceof AutoCompleteTextView) {
            return (AutoCompleteTextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AutoCompleteTextView box = searchBox(((ViewGroup) view).getChildAt(i));
            if (box != null) {
                return box;
            }
        }
        return null;
    }

    private static void submit(AutoCompleteTextView box, String text) {
        box.setText(text);
        // Calling onEditorAction with IME_ACTION_SEARCH reaches the box's editor action listener
        // as the keyboard's search key would. Idling then runs whatever the submit posted.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the view that holds an alert dialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Asserting that a clip exists makes a missing copy fail as an assertion instead of a
        // NullPointerException.
        assertNotNull(clipboard.getPrimaryClip());
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
