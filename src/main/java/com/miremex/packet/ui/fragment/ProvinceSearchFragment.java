/*
 * Searchable list of provinces, fetched through a StaffFilter with a dictionary entry's app code.
 * onViewInflated reads the DictionaryItem argument, creates the filter, registers the fragment as
 * its listener and loads with an empty keyword; search sends the user's keyword instead. Callbacks
 * whose key passes matchFullName update the loading, error, empty and loaded states. A row's
 * adapter callback removes that row locally.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.event.PagedListController;
import app.util.ToastUtil2;
import app.notify.handlers.StaffFilter;
import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.clinic.model.Province;
import app.ui.adapter.SwipeCountAdapter;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份
 */

public class ProvinceSearchFragment extends SearchBaseFragment<Province> {

    private StaffFilter presenter;
    private DictionaryItem dictionary;

    /**
     * Holds the list from the latest matching response, and its size sets the length of the
     * range-change notice sent after a row is removed.
     */
    private List<Province> items = new ArrayList<>();

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("省份");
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
            List<Province> result = ((GenericResponse<List<Province>>) newValue).getResult();
            replaceData(result);
            // Kept after replaceData so the removal callback has the last response's list to size
            // against.
            items = ((GenericResponse<List<Province>>) newValue).getResult();
            return true;
        } else {
            return super.onValueReplaced(entityKey, newValue);
        }
    }

    @Override
    protected void search(String key) {
        // An empty keyword is refused with a toast and sends no request, while loadData itself
        // sends an empty keyword.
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
    protected ListAdapter<Province> createAdapter() {
        // Removal is local to the adapter: the callback drops the item and sends notifications,
        // but sends no request.
        return new SwipeCountAdapter((item, position) -> {
            adapter.remove(item);
            adapter.notifyItemRemoved(position);
            // The changed range starts at 0 and is items.size() long, which is the size of the
            // last response list rather than the adapter's count. With 5 rows and position 2
            // removed, removal is notified at 2 and a change is notified over 5 positions from 0.
            adapter.notifyItemRangeChanged(0, items.size());
        });
    }
}
