/*
 * Stand-in for com.blunderer.materialdesignlibrary, which no registry serves: the base activity of
 * a screen of tabbed pages, with only the members the app calls or overrides.
 */
package com.blunderer.materialdesignlibrary.a;

import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.blunderer.materialdesignlibrary.R;
import com.blunderer.materialdesignlibrary.c.a;
import com.blunderer.materialdesignlibrary.c.c;

public abstract class b extends AppCompatActivity {

    private ViewPager viewPager;

    /** The index of the page shown first. */
    public abstract int b();

    /** The pages; called once the layout is set, so its views can be looked up. */
    public abstract c c_();

    /** The action bar's search, or null for none; asked each time the menu is built. */
    protected abstract a k();

    /** Whether the tab strip draws its underline across its whole width. */
    protected abstract boolean l();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(c_().adapter(getSupportFragmentManager()));
        ((PagerTabStrip) findViewById(R.id.tab_strip)).setDrawFullUnderline(l());
        viewPager.setCurrentItem(b());
    }

    public ViewPager m() {
        return viewPager;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        a search = k();
        if (search != null) {
            search.addTo(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
