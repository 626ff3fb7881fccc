/*
 * Builds a two-page ViewPager, home then settings, and keeps two tab views in step with it.
 * Tapping a tab moves the pager, and each page change, whether by swipe or by tap, marks the
 * matching tab selected. The order of the page list fixes the indexes 0 and 1 that selectTab and
 * onClick rely on.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mk.core.ui.fragment.BaseFragment2;

import com.miremex.packet.R;
import com.mk.core.ui.widget.FragmentAdapter;

import java.util.ArrayList;

/**
 * 员工主界面: the staff home (HomeFragment2) and the settings (SettingFragment) as two tabs.
 */
public class MainFragment extends BaseFragment2 implements View.OnClickListener {
    private ViewPager viewPager;
    private View homeTab;
    private View meTab;

    /**
     * Index 0 selects only the home tab and 1 only the me tab; any other index clears both.
     */
    private void selectTab(int index) {
        homeTab.setSelected(index == 0);
        meTab.setSelected(index == 1);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        homeTab = findView(R.id.main_tab_garden);
        meTab = findView(R.id.main_tab_me);
        homeTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment2());
        fragments.add(new SettingFragment());
        viewPager = findView(R.id.main_vr);
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        // Swipes reach the tabs only through this listener, which is why selectTab is driven from
        // page changes and not from the clicks.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener reports later page changes, so the first page's tab is marked here by hand.
        selectTab(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the me tab maps to page 0.
        viewPager.setCurrentItem(v == meTab ? 1 : 0);
    }

    @Override
    protected void loadData() {
        // The tabs load their own data.
    }
}
