/*
 * Stand-in for com.blunderer.materialdesignlibrary, which no registry serves: the pages of the
 * base activity's pager, each a fragment with its tab's title.
 */
package com.blunderer.materialdesignlibrary.c;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class c {

    private final Context context;
    private final List<String> titles = new ArrayList<String>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    public c(Context context) {
        this.context = context;
    }

    public c a(int titleRes, Fragment fragment) {
        titles.add(context.getString(titleRes));
        fragments.add(fragment);
        return this;
    }

    /** One page per a(...), in that order. */
    public PagerAdapter adapter(FragmentManager fragmentManager) {
        return new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
    }
}
