/*
 * Shows the Western-medicine diagnosis dictionary for the entry in the arguments and lets the user
 * search it by keyword. Queries go through a StaffFilter whose callbacks drive the screen: a
 * matching key shows loading on a value change, the error state on removal, the empty message when
 * a query completes with no rows, and the result list on replacement. loadData runs on inflation
 * with an empty keyword, and search sends the user's keyword with the same dictionary app code.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.DiagnosisRecord;
import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.event.PagedListController;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.SwipeDeleteAdapter;
import app.util.ToastUtil2;
import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisDictFragment extends SearchBaseFragment<DiagnosisRecord> {

	@Override
	protected PagedListController createPresenter() {
		return null;
	}

	/**
	 * Taken from the "EXTRA_NAME_ZIDIAN" argument; its getAppCode value scopes every query, so
	 * search and loadData fail without it.
	 */
	private DictionaryItem dictionary;
    private StaffFilter staffFilter;
    private List<DiagnosisRecord> diagnosiss = new ArrayList<>();

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("西医诊断维护");
        dictionary = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");

        recyclerView.setVisibility(View.VISIBLE);

        // The callbacks below act only on keys that staffFilter reports as dictionary queries.
        // Every other key goes on to super.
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
            // Clears the loading or error layout and the refresh indicator before deciding whether
            // the empty message is needed.
            hideStateLayout();
            stopRefreshing();
            if (isAdapterEmpty())
                showEmptyState("暂无数据");
            return true;
        }

        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchFullName(key)) {
            GenericResponse result = (GenericResponse) value;
            replaceData((List) result.getResult());
        	List<DiagnosisRecord> value2 = (List<DiagnosisRecord>) result.getResult();
            return true;
        }

        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String key) {
        // Empty input shows a toast and sends nothing; the query with no keyword happens only
        // through loadData.
        if (TextUtils.isEmpty(key)) {
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        staffFilter.loadFullName(dictionary.getAppCode(), key);
    }


    @Override
    protected void loadData() {
        staffFilter.loadFullName(dictionary.getAppCode(), "");
    }

    @Override
    protected ListAdapter<DiagnosisRecord> createAdapter() {
        return new SwipeDeleteAdapter((item, position) -> ToastUtil2.showLong("功能开发中!"));
    }
	
}
