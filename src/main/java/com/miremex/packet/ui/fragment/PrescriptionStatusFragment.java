/*
 * Lists PrescriptionInfo records with their status, loaded and searched through a QueryHandler
 * presenter. The four listener callbacks handle only keys accepted by matchesQueryFourth:
 * onValueChanged shows loading, onKeyRemoved shows the error state, onKeyQueried ends the request
 * and onValueReplaced fills the list. Both loadData and search go through setQueryFifth, and
 * loadData passes an empty keyword.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.PrescriptionInfo;
import app.clinic.model.GenericResponse;
import app.notify.handlers.QueryHandler;
import app.ui.adapter.ChufangStateAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import java.util.List;

/**
 * 处方状态跟踪
 */
public class PrescriptionStatusFragment extends SearchBaseFragment<PrescriptionInfo> {
    private QueryHandler prescriptionPresenter;

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        setTitle("处方状态跟踪");
        recyclerView.setVisibility(View.VISIBLE);
        // Must exist before loadData below, which sends its request through it.
        prescriptionPresenter = new QueryHandler();
        prescriptionPresenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if (prescriptionPresenter.matchesQueryFourth(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (prescriptionPresenter.matchesQueryFourth(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (prescriptionPresenter.matchesQueryFourth(key)) {
            hideStateLayout();
            stopRefreshing();
            // The empty message appears only when the finished request left the list with no rows.
            if (isAdapterEmpty()) {
                showEmptyState("暂无处方信息");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (prescriptionPresenter.matchesQueryFourth(key)) {
            GenericResponse response = (GenericResponse) value;
            // The result replaces the whole list rather than adding to it.
            replaceData((List<PrescriptionInfo>) response.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String keyword) {
        // Empty search text only shows the hint as a toast; a search request always needs a
        // keyword.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        prescriptionPresenter.setQueryFifth(keyword);
    }

    @Override
    protected void loadData() {
        prescriptionPresenter.setQueryFifth("");
    }

    @Override
    protected com.mk.core.ui.widget.ListAdapter<PrescriptionInfo> createAdapter() {
        return new ChufangStateAdapter();
    }

    @Override
    protected PagedListController createPresenter() {
        // No PagedListController is supplied; the QueryHandler does the loading.
        return null;
    }
}
