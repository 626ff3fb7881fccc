/*
 * Searchable list for maintaining appointment sources, filled through a StaffFilter keyed by a
 * dictionary entry's app code. onViewInflated reads the DictionaryItem argument, builds the
 * filter, registers the fragment as its listener and loads with an empty keyword. search repeats
 * the same request with the user's keyword. Callbacks whose key passes matchFullName drive the
 * loading, error, empty and loaded states, and other keys go to the superclass.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.event.PagedListController;
import app.util.ToastUtil2;
import app.notify.handlers.StaffFilter;
import app.clinic.model.DictionaryItem;
import app.clinic.model.EmptyStub;
import app.clinic.model.GenericResponse;
import app.ui.adapter.StorageItemAdapter;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约来源维护
 */

public class AppointmentSourceFragment extends SearchBaseFragment<EmptyStub> {

    private StaffFilter presenter;
    private List<EmptyStub> items = new ArrayList<>();
    /**
     * Read from the EXTRA_NAME_ZIDIAN argument in onViewInflated before the first load. Both
     * search and loadData take its app code, so neither may run before that.
     */
    private DictionaryItem dictionary;

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("预约来源维护");
        dictionary = (DictionaryItem) this.getArguments().get("EXTRA_NAME_ZIDIAN");
        recyclerView.setVisibility(View.VISIBLE);
        presenter = new StaffFilter();
        presenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // A matching value change shows the loading state and is not passed on.
        if (presenter.matchFullName(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (presenter.matchFullName(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // Stops the refresh indicator and shows the empty message only when the adapter has no
        // rows after the request.
        if (presenter.matchFullName(key)) {
            hideStateLayout();
            stopRefreshing();
            if (isAdapterEmpty()) {
                showEmptyState("暂无数据");
            }
            return true;
        } else {
            return super.onKeyQueried(key);
        }
    }

    @Override
    public boolean onValueReplaced(String entityKey, Object newValue) {
        if (presenter.matchFullName(entityKey)) {
            // The result is cast without a check and handed to replaceData in place of the current
            // rows.
            List<EmptyStub> result = (List<EmptyStub>) ((GenericResponse) newValue).getResult();
            replaceData(result);
            List<EmptyStub> data2 = (List<EmptyStub>) ((GenericResponse) newValue).getResult();
            return true;
        } else {
            return super.onValueReplaced(entityKey, newValue);
        }
    }

    @Override
    protected void search(String key) {
        // An empty keyword is refused with a toast and sends no request, even though loadData
        // itself sends an empty keyword.
        if (TextUtils.isEmpty(key)) {
            ToastUtil2.showToast("请输入关键字查询");
            return;
        }
        presenter.loadFullName(dictionary.getAppCode(), key);
    }

    @Override
    protected void loadData() {
        presenter.loadFullName(dictionary.getAppCode(), "");
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    protected ListAdapter<EmptyStub> createAdapter() {
        // Tapping any row only shows a coming-soon toast.
        return new StorageItemAdapter((item, position) -> ToastUtil2.showComingSoon("功能开发中!"));
    }

}
