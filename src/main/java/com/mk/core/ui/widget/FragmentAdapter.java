/*
 * Supplies ViewPager pages from the given list of fragments, where the page index is the list
 * index. It keeps a reference to the list, not a copy of it.
 */
package com.mk.core.ui.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager Fragment适配器
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = null;

    public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
