/*
 * Searches DrugStockInfo records by keyword and shows them in a list titled from the
 * EXTRA_NAME_TITLE argument. A StaffFilter performs every load: the first load sends an empty
 * keyword, and later searches send the typed text. Results come back through the key callbacks,
 * where keys matching the filter's request drive the error, empty and data states.
 */
package com.miremex.packet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.clinic.model.DrugStockInfo;
import app.clinic.model.GenericResponse;
import app.event.PagedListController;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.OrderViewAdapter;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

/**
 * 关键字搜索页面
 */
public class KeywordSearchFragment extends SearchBaseFragment<DrugStockInfo> {
    private StaffFilter staffFilter;

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // getArguments must return a bundle here; a fragment started without arguments fails at
        // this line.
        Bundle bundle = getArguments();
        setTitle(bundle.getString("EXTRA_NAME_TITLE"));
        staffFilter = new StaffFilter();
        staffFilter.addListener(this);
        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (staffFilter.matchIdCardNumber(key)) {
            showErrorState();
            return true;
        }

        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (staffFilter.matchIdCardNumber(key)) {
            hideStateLayout();
            stopRefreshing();
            // The empty message appears only when the request ends with no rows in the adapter.
            if (isAdapterEmpty()) {
                showEmptyState("无数据");
            }
            return true;
        }

        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchIdCardNumber(key)) {
            GenericResponse<List<DrugStockInfo>> response = (GenericResponse<List<DrugStockInfo>>) value;
            List<DrugStockInfo> list = response.getResult();
            replaceData(list);
            return true;
        }

        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String keyword) {
        // Blank input is rejected with a toast, so an empty keyword reaches the filter only
        // through loadData.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        staffFilter.loadIdCardNumber(keyword);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The initial load sends an empty keyword, which search itself refuses to send.
        staffFilter.loadIdCardNumber("");
    }

    @Override
    protected ListAdapter<DrugStockInfo> createAdapter() {
        return new OrderViewAdapter();
    }

    @Override
    protected PagedListController createPresenter() {
        // No paged controller is used; loading goes through staffFilter.
        return null;
    }
}
