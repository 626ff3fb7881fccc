/*
 * Shows a searchable list of PlainEntity rows for the DictionaryItem passed in the fragment
 * arguments, fetched through a StaffFilter presenter. onViewInflated must read the dictionary and
 * create the presenter before calling loadData, because both loadData and search read them. The
 * presenter reports back through the four listener callbacks. Each callback handles only keys
 * accepted by matchFullName and passes any other key to the superclass.
 */
package com.miremex.packet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.clinic.model.DictionaryItem;
import app.clinic.model.PlainEntity;
import app.clinic.model.GenericResponse;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.StockAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class ComplaintFragment extends SearchBaseFragment<PlainEntity> {
    /**
     * Registered with this fragment as its listener; every request and every callback key check
     * goes through it.
     */
    private StaffFilter complaintPresenter;
    private List<PlainEntity> entities = new ArrayList<>();
    private DictionaryItem dictionary;

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        setTitle("病人主诉维护");
        Bundle args = getArguments();
         // Required: search and loadData both read this entry's app code, so the arguments must
         // carry it under this key.
         dictionary =  (DictionaryItem) args.get("EXTRA_NAME_ZIDIAN");
        recyclerView.setVisibility(View.VISIBLE);
        complaintPresenter = new StaffFilter();
        complaintPresenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if (complaintPresenter.matchFullName(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (complaintPresenter.matchFullName(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (complaintPresenter.matchFullName(key)) {
            // Ends the request: the state overlay and refresh indicator are cleared, and the
            // empty-state message appears only when no rows were loaded.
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
        if (complaintPresenter.matchFullName(key)) {
            GenericResponse response = (GenericResponse) value;
            // The result replaces the adapter contents as a whole rather than being appended.
            replaceData((List) response.getResult());
            List aa = (List) response.getResult();
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String keyword) {
        // An empty keyword only shows the hint as a toast and sends no request; loading every
        // entry goes through loadData instead.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        complaintPresenter.loadFullName(dictionary.getAppCode(),keyword);
    }

    @Override
    protected void loadData() {
        // An empty keyword asks for every entry under the dictionary's app code.
        complaintPresenter.loadFullName(dictionary.getAppCode(), "");
    }

    @Override
    protected com.mk.core.ui.widget.ListAdapter<PlainEntity> createAdapter() {
        return new StockAdapter((item, position) -> ToastUtil2.showInfo("功能开发中!"));
    }

    @Override
    protected PagedListController createPresenter() {
        // No PagedListController is supplied; list loading runs through the StaffFilter instead.
        return null;
    }
}
