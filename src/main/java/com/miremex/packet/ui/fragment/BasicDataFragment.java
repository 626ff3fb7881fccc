/*
 * Shows a list of dictionary categories fetched through a StaffFilter presenter and opens a
 * dedicated maintenance screen for each recognised category name. onViewInflated creates the
 * presenter, registers this fragment as its listener and starts the first load. The request's
 * progress comes back through four callbacks, each filtered by presenter.matchFullName(key).
 * Changed shows loading, removed shows the error state, queried clears the state layout and
 * refresh spinner, and replaced swaps in the new list. Keys that do not match are passed to the
 * superclass, so other requests handled there keep working.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.KufangAdapter2;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

/**
 * 字典
 *
 * @see StaffFilter
 */
public class BasicDataFragment extends TitleBarListFragment<DictionaryItem> {

    /**
     * Created in onViewInflated; every callback below dereferences it, so they rely on
     * onViewInflated having run first.
     */
    private StaffFilter presenter;

    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        // Expects the launcher to supply an arguments bundle carrying "EXTRA_NAME_TITLE"; without
        // a bundle this line throws.
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
        recyclerView.setVisibility(View.VISIBLE);
        // The presenter must exist and have this fragment registered before loadData runs, because
        // loadData calls it and results reach only the listeners already added.
        presenter = new StaffFilter();
        presenter.addListener(this);
        loadData();
        // Routing is by exact match on the full dictionary name, numeric prefix included; a name
        // that matches no branch opens nothing. For example, an item named "1.5.13、煎法" at position
        // 4 goes to openDictionaryScreenA with position 4 and that item.
        setItemListener((view, position, adapterData) -> {
            DictionaryItem item = (DictionaryItem) adapterData;
            // Calling equals on the constant means an item with a null name falls through every
            // branch instead of throwing.
            if ("1.5.9、医生职称".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenGc(getContext(), position, item);
            } else if ("1.5.1、中医诊断维护".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenEc(getContext(), position, item);
            } else if ("1.5.13、煎法".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenA(getContext(), position, item);
            } else if ("1.5.14、库单类型维护".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenB(getContext(), position, item);
            } else if ("1.5.15、国别".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenOc(getContext(), position, item);
            } else if ("1.5.16、省份".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenVa(getContext(), position, item);
            } else if ("1.5.17、所属市".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenL(getContext(), position, item);
            } else if ("1.5.33、频次".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenQa(getContext(), position, item);
            } else if ("1.5.18、角色维护".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenKb(getContext(), position, item);
            } else if ("1.5.25、库房柜号维护".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenC(getContext(), position, item);
            } else if ("1.5.30、评价级别名称".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryPosition(getContext(), position, item);
            } else if ("1.5.31、西医诊断".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenBc(getContext(), position, item);
            } else if ("1.5.39、充值类型".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenUb(getContext(), position, item);
            } else if ("1.5.45、药房柜号维护".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenO(getContext(), position, item);
            } else if ("1.5.53、中医诊断类型".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenFc(getContext(), position, item);
            } else if ("1.5.60、单位".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenVb(getContext(), position, item);
            } else if ("1.5.73、病人主诉维护".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenK(getContext(), position, item);
            } else if ("1.5.74、预约来源维护".equals(item.getDictionaryName())) {
                ScreenLauncher.openDictionaryScreenW(getContext(), position, item);
            }else if ("1.5.93、短信类型".equals(item.getDictionaryName())){
                ScreenLauncher.openDictionaryScreenS(getContext(), position, item);
            }else if ("1.5.94、日志类型".equals(item.getDictionaryName())){
                ScreenLauncher.openDictionaryScreenG(getContext(), position, item);
            }
        });
    }

    @Override
    public boolean onValueChanged(String key, Object data) {
        // Returning true marks the key as handled here; any other key goes to the superclass.
        if (this.presenter.matchFullName(key)) {
            showLoadingState();
        } else {
            return super.onValueChanged(key, data);
        }
        return true;
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (this.presenter.matchFullName(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (this.presenter.matchFullName(key)) {
            hideStateLayout();
            stopRefreshing();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object data) {
        if (presenter.matchFullName(key)) {
            // Assumes the payload is a GenericResponse whose result is a List<DictionaryItem>; any
            // other shape fails with a ClassCastException at this cast.
            this.replaceData((List<DictionaryItem>) ((GenericResponse) data).getResult());
            return true;
        }
        return super.onValueReplaced(key, data);
    }

    @Override
    protected void loadData() {
        // The only argument is an empty string; the data arrives later through onValueReplaced
        // rather than as a return value.
        this.presenter.loadFullName("");
    }

    @Override
    protected ListAdapter<DictionaryItem> createAdapter() {
        return new KufangAdapter2();
    }

    @Override
    protected PagedListController createPresenter() {
        // No PagedListController is supplied; this list is filled only by the StaffFilter requests
        // above.
        return null;
    }
}
