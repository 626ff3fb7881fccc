/*
 * Runs keyword searches for prescription suggestions. search() rejects an empty keyword and
 * otherwise sends the query through QueryHandler. The matchesQueryNinth key then drives the
 * loading, error, completion and result callbacks. loadData does nothing, so the list stays empty
 * until the first search.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.manager.UserManager;
import app.clinic.model.ConsultationRecord;
import app.clinic.model.GenericResponse;
import app.notify.handlers.QueryHandler;
import app.ui.adapter.RecipeSuggestAdapter;

import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class SymptomSearchFragment extends SearchBaseFragment<ConsultationRecord> {
    private QueryHandler searchPresenter;
    /**
     * Mirrors the adapter rows and is replaced with each result, so a tap position indexes the
     * same record shown.
     */
    private List<ConsultationRecord> results = new ArrayList<>();


    @Override
    protected String getSearchHint() {
        return "请输入病症关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("处方建议");
        recyclerView.setVisibility(View.VISIBLE);
        searchPresenter = new QueryHandler();
        searchPresenter.addListener(this);
        // Reads the record by position from results, not from the item argument, and opens it by
        // appointment id and prescription number.
        setItemListener((v, pos, item) -> ScreenLauncher.openTitledValue(getContext(),results.get(pos).getAppointmentId(),results.get(pos).getPrescriptionNo()));
        loadData();

    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if(searchPresenter.matchesQueryNinth(key)){
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if(searchPresenter.matchesQueryNinth(key)){
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if(searchPresenter.matchesQueryNinth(key)){
            hideStateLayout();
            stopRefreshing();
            // The empty message is shown only when a finished search leaves no rows.
            if (isAdapterEmpty()) {
                showEmptyState("暂无此关键字相关的内容,请重新输入关键字搜索");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (searchPresenter.matchesQueryNinth(key)) {
            GenericResponse<List<ConsultationRecord>> response = (GenericResponse<List<ConsultationRecord>>) value;
            List<ConsultationRecord> list = (response).getResult();
            replaceData((List<ConsultationRecord>) list);
            // Keeps the same list the adapter received, so tap lookups stay in step with the rows.
            results = (List<ConsultationRecord>) list;
            return true;
        }
        return super.onValueReplaced(key, value);
    }


    @Override
    protected void search(String keyword) {
        if(TextUtils.isEmpty(keyword)){
            ToastUtil2.showInfo("请输入病症关键字查询");
            return;
        }
        // The user type is turned into a string, and the keyword is the third argument.
        searchPresenter.setQuerySixth(UserManager.getInstance().getUserType() + "", "0", keyword);
    }

    /**
     * Left empty, so the loadData call in onViewInflated sends no request.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected ListAdapter<ConsultationRecord> createAdapter() {
        return new RecipeSuggestAdapter();
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
