/*
 * Lists voucher types for the dictionary entry passed in the arguments and narrows them by
 * keyword. loadData requests the full list with an empty keyword and search requests a filtered
 * one. Both go through StaffFilter.loadFullName with the entry's app code. StaffFilter answers
 * through the key callbacks, and each acts only when matchFullName accepts the key: loading,
 * error, end of request with an empty-state message, or new rows.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.clinic.model.VoucherInfo;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.SwipeItemAdapter2;
import app.event.PagedListController;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 库单类型搜索
 */
public class DictionarySearchFragment extends SearchBaseFragment<VoucherInfo> {

    private StaffFilter staffFilter;

    private DictionaryItem dictType;

    public DictionarySearchFragment() {
        new ArrayList<>();
    }

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("库单类型");
        // The entry must be present in the arguments, since every load and every search
        // dereferences dictType.
        dictType = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");
        recyclerView.setVisibility(View.VISIBLE);
        staffFilter = new StaffFilter();
        staffFilter.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if (staffFilter.matchFullName(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (staffFilter.matchFullName(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (staffFilter.matchFullName(key)) {
            hideStateLayout();
            stopRefreshing();
            if (isAdapterEmpty()) {
                showEmptyState("暂无数据");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchFullName(key)) {
            GenericResponse holder = (GenericResponse) value;
            // The result list replaces the adapter's rows rather than being added to them.
            replaceData((List) holder.getResult());
            List datas = (List) holder.getResult();
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String keyword) {
        // An empty keyword only shows a toast and sends nothing, so clearing the box does not
        // bring back the full list; only loadData does that.
        if (TextUtils.isEmpty(keyword))
            ToastUtil2.show("请输入关键字查询");
        else
            staffFilter.loadFullName(dictType.getAppCode(), keyword);
    }

    @Override
    protected void loadData() {
        staffFilter.loadFullName(dictType.getAppCode(), "");
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    protected ListAdapter<VoucherInfo> createAdapter() {
        // Tapping a row shows a tip toast and does nothing else.
        return new SwipeItemAdapter2((model, position) -> {
            ToastUtil2.showTip("功能开发中!");
        });
    }
}
