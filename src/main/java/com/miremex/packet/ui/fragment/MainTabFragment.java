/*
 * Main screen with four bottom tabs tied to a ViewPager of four child fragments: home, doctor
 * list, conversations and settings. Tab clicks and page changes both go through selectTab, so the
 * highlight follows the shown page. On inflation it also starts a settings load through
 * LoadPresenter, whose results arrive in the listener callbacks; the first returned UpdateInfo is
 * handed to UpdateChecker. needsRefresh stores the time of its last call and requires a second
 * call within 1.5 seconds before shutting the app down.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.clinic.model.GenericResponse;
import app.update.UpdateChecker;
import app.update.UpdateInfo;
import app.update.LoadPresenter;
import com.mk.core.ui.fragment.BaseFragment2;

import com.miremex.packet.R;
import com.miremex.packet.TXIM.activity.ConversationFragment;
import com.miremex.packet.app.App;
import com.miremex.packet.ui.widget.CustomViewPager;
import com.mk.core.ui.widget.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainTabFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Presenter for the settings load; this fragment is registered as its listener in
     * onViewInflated.
     */
    private LoadPresenter tabPresenter;
    private CustomViewPager viewPager;
    private View gardenTab;
    private View manageTab;
    private View fmTab;
    private View meTab;
    /**
     * Time in milliseconds of the last call that only showed the exit toast. It starts at 0, so
     * the first call always shows the toast.
     */
    private long lastBackTime;

    /**
     * Marks exactly one tab selected: index 2 selects fmTab and clears the other three, while an
     * index outside 0 to 3 clears all four.
     */
    private void selectTab(int index) {
        gardenTab.setSelected(index == 0);
        manageTab.setSelected(index == 1);
        fmTab.setSelected(index == 2);
        meTab.setSelected(index == 3);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        tabPresenter = new LoadPresenter();
        tabPresenter.addListener(this);
        gardenTab = findView(R.id.main_tab_garden);
        manageTab = findView(R.id.main_tab_manage);
        fmTab = findView(R.id.main_tab_fm);
        meTab = findView(R.id.main_tab_me);
        gardenTab.setOnClickListener(this);
        manageTab.setOnClickListener(this);
        fmTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new DoctorListFragment());
        fragments.add(new ConversationFragment());
        fragments.add(new SettingFragment());
        viewPager = findView(R.id.main_vr);
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 4 covers all four pages, so none are destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        // Swiping is turned off, so pages change only through tab clicks and setCurrentPage.
        viewPager.setCanScroll(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the first tab to match the pager's starting page.
        selectTab(0);
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.patient_main_fragment;
    }
    private UpdateInfo selectedHospital;

    @Override
    public boolean onKeyRemoved(String key) {
        // The callbacks below act only on the presenter's key, checked with matchesSecond; other
        // keys go to the base class.
        if (tabPresenter.matchesSecond(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }
    @Override
    public boolean canLoad() {
        return false;
    }

    public void setCurrentPage(final int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (tabPresenter.matchesSecond(key)) {
            // Only the state layout is hidden here; the call still continues to the base class.
            hideStateLayout();
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (tabPresenter.matchesSecond(key)) {
            GenericResponse<List<UpdateInfo>> child = (GenericResponse<List<UpdateInfo>>) value;
            // An empty result ends handling without changing selectedHospital or starting an
            // update check.
            if (child.getResult().isEmpty()) {
                return true;
            }
             selectedHospital = child.getResult().get(0);
            UpdateChecker.getInstance().checkUpdate(getActivity(),selectedHospital);
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    public void onClick(View v) {
        // The first tab switches at once. The others switch in a runOnMain task, which maps the
        // view to index 1 to 3 and returns without change for any other view.
        if (v == gardenTab) {
            selectTab(0);
            setCurrentPage(0);
        } else {
            runOnMain(() -> {
                int index = 0;
                if (v == manageTab) {
                    index = 1;
                } else if (v == fmTab) {
                    index = 2;
                } else if (v == meTab) {
                    index = 3;
                } else {
                    return;
                }
                selectTab(index);
                setCurrentPage(index);
            });
        }
    }

    @Override
    protected void loadData() {
        tabPresenter.loadForSettings();//检查更新
    }

    /**
     * A second call within 1500 ms shuts down. For example, a call at T+1000 after one at T
     * cancels pending update work, calls App.onShutdown and returns the base result. A call at
     * T+2000 instead resets the clock, shows the exit toast and returns true.
     */
    @Override
    public boolean needsRefresh() {
        long now = System.currentTimeMillis();
        if ((now - lastBackTime) > 1500) {
            lastBackTime = now;
            Toast.makeText(getContext(), R.string.toast_exit_one_more_time, Toast.LENGTH_SHORT)
                    .show();
            return true;
        }
        UpdateChecker.getInstance().cancelAll();
        App.getInstance().onShutdown();
        return super.needsRefresh();
    }
}
