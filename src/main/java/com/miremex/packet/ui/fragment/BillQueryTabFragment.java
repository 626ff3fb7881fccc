/*
 * Shows the bill query screen as two tabs over a pager that holds two voucher list pages. The tab
 * views and the pager are kept in step by updateTabState. It is called by tab clicks and by the
 * pager's page-selected callback. The first tab switches at once, while the second tab's switch is
 * posted to run later.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.miremex.packet.R;
import com.miremex.packet.ui.widget.CustomViewPager;
import com.mk.core.ui.widget.FragmentAdapter;

import java.util.ArrayList;

/**
 * 单据查询
 */
public class BillQueryTabFragment extends TitleBarFragment implements View.OnClickListener {
    private View gardenTab;
    private View manageTab;
    private CustomViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.medicine_ruku_tabhost;
    }

    @Override
    public boolean canLoad() {
        return false;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("单据查询");
        gardenTab = findView(R.id.main_tab_garden);
        manageTab = findView(R.id.main_tab_manage);

        gardenTab.setOnClickListener(this);
        manageTab.setOnClickListener(this);

        // List order is page order: index 0 is VoucherListFragment2, shown for gardenTab, and
        // index 1 is VoucherListFragment, shown for manageTab.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new VoucherListFragment2());
        fragments.add(new VoucherListFragment());

        viewPager = findView(R.id.main_vr);
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both pages retained when the other page is
        // current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCanScroll(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight matching the current page, including page changes made
                // through switchPage.
                updateTabState(position);
            }
        });
        // Sets the initial highlight for page 0, the pager's default page, because no
        // page-selected callback fires for it.
        updateTabState(0);
        loadData();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {

        // Any view that is not gardenTab takes the else branch, and the posted runnable checks
        // again for manageTab, so clicks from other views change nothing.
        if (v == gardenTab) {
            updateTabState(0);
            switchPage(0);

        } else {
            postRunnable(() -> {
                if (v == manageTab) {
                    updateTabState(1);
                    switchPage(1);
                }
            });

        }
    }

    /**
     * Positions 0 and 1 select exactly one tab; any other position deselects both.
     */
    private void updateTabState(int position) {
        gardenTab.setSelected(position == 0);
        manageTab.setSelected(position == 1);
    }

    @Override
    protected void setupTitleBar() {

    }

    public void switchPage(int index) {
        viewPager.setCurrentItem(index);
    }

}
