/*
 * Shows the packages that AppListLoader produces for argument 0, with a progress wheel until the
 * result arrives. onCreate creates the adapter and a per-instance label map, onCreateView binds
 * the adapter to the inflated ListView and shows the wheel, and onActivityCreated starts loader id
 * 0. Its UserAppsLoaderCallbacks hides the wheel, sets the rows and maps each label to its row
 * index. SearchResultListener reads that map and the ListView to select a searched label.
 */
package com.quadetor.pkgviewer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quadetor.pkgviewer.R;
import com.quadetor.pkgviewer.ui.adapter.PackageListAdapter;
import com.quadetor.pkgviewer.ui.widgets.ProgressWheel;

import java.util.HashMap;
import java.util.Map;

public class UserAppsFragment extends Fragment {
    PackageListAdapter adapter;
    private ListView listView;
    private ProgressWheel progressWheel;
    /**
     * Label to row index, rebuilt on every load; containsLabel and getIndexMap read it.
     */
    Map indexMap;

    public UserAppsFragment() {
    }

    public static UserAppsFragment newInstance() {
        return new UserAppsFragment();
    }

    public ListView getListView() {
        return listView;
    }

    public Map getIndexMap() {
        return indexMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(
                R.layout.listview_layout, null);
        listView = (ListView) layout.findViewById(R.id.listview);
        progressWheel = (ProgressWheel) layout.findViewById(R.id.progress_wheel);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);

        // The wheel stays visible until populate calls showProgress(false).
        showProgress(true);
        return layout;
    }

    public boolean containsLabel(String label) {
        return indexMap.containsKey(label);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        adapter = new PackageListAdapter(getActivity());
        indexMap = new HashMap();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getLoaderManager().initLoader(0, null, new UserAppsLoaderCallbacks(this));
    }

    public void showProgress(boolean show) {
        if (progressWheel != null) {
            progressWheel.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
