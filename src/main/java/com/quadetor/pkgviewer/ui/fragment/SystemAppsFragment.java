/*
 * Shows the packages that AppListLoader produces for argument 1, with a progress wheel until the
 * result arrives. onCreate builds the adapter and label map, onCreateView attaches the adapter to
 * the inflated ListView, and onActivityCreated starts loader id 1, whose SystemAppsLoaderCallbacks
 * hides the wheel and fills adapter and map. The label-to-row map is static, so every instance
 * shares it and containsLabel is static too.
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

public class SystemAppsFragment extends Fragment {

    PackageListAdapter adapter;
    private ListView listView;
    private ProgressWheel progressWheel;

    /**
     * Replaced by a new empty map in every onCreate, so the most recently created instance's map
     * is the one all callers see.
     */
    static Map listIndexByLabel;

    public SystemAppsFragment() {
    }

    public static SystemAppsFragment newInstance() {
        return new SystemAppsFragment();
    }

    public static boolean containsLabel(String label){
        return listIndexByLabel.containsKey(label);
    }

    public ListView getListView(){
        return listView;
    }

    public Map getIndexMap(){
        return listIndexByLabel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(
                R.layout.listview_layout, null);
        listView =  (ListView) layout.findViewById(R.id.listview);
        progressWheel = (ProgressWheel)layout.findViewById(R.id.progress_wheel);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        showProgress(true);
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the adapter and map exist before onCreateView attaches the
        // adapter.
        adapter = new PackageListAdapter(getActivity());
        listIndexByLabel =  new HashMap();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(1, null, new SystemAppsLoaderCallbacks(this));
    }

    public void showProgress(boolean show) {
        // The null check covers calls made before onCreateView has inflated the layout.
        if (progressWheel != null) {
            progressWheel.setVisibility(show?View.VISIBLE:View.INVISIBLE);
        }
    }

}
