/*
 * Stand-in for com.blunderer.materialdesignlibrary, which no registry serves: a search box in the
 * action bar that offers the given labels matching the typed text and hands a submitted text to
 * its listener.
 */
package com.blunderer.materialdesignlibrary.c;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import com.blunderer.materialdesignlibrary.views.ae;

import java.util.ArrayList;
import java.util.List;

public class b extends a {

    private final Activity activity;
    private final com.blunderer.materialdesignlibrary.e.b listener;
    private boolean suggestions;
    private List labels = new ArrayList();
    private ae matching = ae.CONTAINS;

    public b(Activity activity, com.blunderer.materialdesignlibrary.e.b listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Turns the suggestions on. */
    public b b() {
        suggestions = true;
        return this;
    }

    public b a(List labels) {
        this.labels = labels;
        return this;
    }

    public b a(ae matching) {
        this.matching = matching;
        return this;
    }

    @Override
    public void addTo(Menu menu) {
        final AutoCompleteTextView box = new AutoCompleteTextView(activity);
        box.setHint(android.R.string.search_go);
        box.setSingleLine();
        box.setEms(10);
        box.setThreshold(1);
        box.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        if (suggestions) {
            box.setAdapter(new Suggestions());
        }
        box.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.a(box.getText().toString());
            }
        });
        box.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                listener.a(box.getText().toString());
                return true;
            }
        });
        MenuItem item = menu.add(android.R.string.search_go);
        item.setActionView(box);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    private class Suggestions extends ArrayAdapter<String> {

        Suggestions() {
            super(activity, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence typed) {
                    List<String> found = new ArrayList<String>();
                    for (Object label : labels) {
                        if (typed != null && matching.matches(label.toString(), typed.toString())) {
                            found.add(label.toString());
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence typed, FilterResults results) {
                    clear();
                    addAll((List<String>) results.values);
                }
            };
        }
    }
}
