/*
 * Lists diagnosis entries for the dictionary entry passed as EXTRA_NAME_ZIDIAN, loading all of
 * them with an empty keyword and filtering them with the search keyword. Both go through
 * StaffFilter.loadFullName with the entry's app code. Responses for the matchFullName key drive
 * the loading, error and empty states and replace the rows.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.Diagnosis;
import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.StockDeleteAdapter;

import app.event.PagedListController;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class TcmDiagnosisFragment extends SearchBaseFragment<Diagnosis> {

    private StaffFilter staffFilter;
    private DictionaryItem dictionary;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("中医诊断维护");
        // Read before loadData below, since every request uses its app code.
        dictionary = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");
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
            // The state layout is hidden before the empty check so that an empty state, if shown,
            // stays visible; it reflects whatever rows the adapter holds when this callback runs.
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
            GenericResponse<List<Diagnosis>> data = (GenericResponse<List<Diagnosis>>) value;
            // Each search result replaces all rows rather than adding to them.
            replaceData(data.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void search(String keyword) {
        staffFilter.loadFullName(dictionary.getAppCode(), keyword);
    }

    @Override
    protected void loadData() {
        staffFilter.loadFullName(dictionary.getAppCode(), "");
    }

    @Override
    protected ListAdapter<Diagnosis> createAdapter() {
        // The adapter's callback ignores the item and position and passes a fixed message to
        // ToastUtil2.b.
        return new StockDeleteAdapter((item, position) -> ToastUtil2.b("功能开发中!"));
    }

    /**
     * No paging controller is used; all requests go through staffFilter.
     */
    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
