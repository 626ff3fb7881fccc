/*
 * Shows the country list for the dictionary entry passed in the fragment arguments, with keyword
 * search and a swipe action. A StaffFilter built in onViewInflated sends the requests, and this
 * fragment, as its listener, turns each matchFullName key event into a loading, error, empty or
 * data state. The latest result list is also kept in items so that the swipe callback can refresh
 * every row after updating one.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.notify.handlers.StaffFilter;
import app.clinic.model.CountryInfo;
import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.ui.adapter.StockSwipeAdapter2;
import app.event.PagedListController;

import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryListFragment extends SearchBaseFragment<CountryInfo> {

    private StaffFilter listPresenter;
    private DictionaryItem dictionary;
    /**
     * Starts empty and is replaced by each response list; its size bounds the row refresh in the
     * swipe callback.
     */
    private List<CountryInfo> items = new ArrayList<>();

    @Override
    protected void onViewInflated(final View view) {
        super.onViewInflated(view);
        setTitle("国别");
        // Both loadData and search dereference dictionary, so this argument is required.
        dictionary = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");
        recyclerView.setVisibility(View.VISIBLE);
        listPresenter = new StaffFilter();
        listPresenter.addListener(this);
        loadData();
    }


    @Override
    public boolean onValueChanged(final String key, final Object value) {
        // A value change on the loading key shows the loading state.
        if (listPresenter.matchFullName(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(final String key) {
        if (listPresenter.matchFullName(key)) {
            // The loading key being removed means the request failed, so the error state replaces
            // the list.
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(final String key) {
        if (listPresenter.matchFullName(key)) {
            hideStateLayout();
            stopRefreshing();
            // With no rows after a finished load, the empty message is shown instead of a blank
            // list.
            if (isAdapterEmpty()) showEmptyState("暂无数据");
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onValueReplaced(final String key, final Object value) {
        if (listPresenter.matchFullName(key)) {
            GenericResponse<List<CountryInfo>> response = (GenericResponse<List<CountryInfo>>) value;
            replaceData(response.getResult());
            // Holds the same list the adapter now shows, so both agree on the row count used by
            // the swipe callback.
            items = response.getResult();
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(final String query) {
        // A blank keyword gives a prompt and sends no request; the unfiltered list comes only from
        // loadData.
        if (TextUtils.isEmpty(query)) {
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        listPresenter.loadFullName(dictionary.getAppCode(), query);
    }

    @Override
    protected void loadData() {
        listPresenter.loadFullName(dictionary.getAppCode(), "");
    }


    @Override
    protected ListAdapter<CountryInfo> createAdapter() {
        return new StockSwipeAdapter2((object, position) -> {
            // After the swiped item is updated, rows 0 through items.size() - 1 are redrawn; for
            // example, with 5 countries loaded, rows 0 to 4 are refreshed.
            adapter.updateItem(object);
            adapter.notifyItemRangeChanged(0, items.size());
        });
    }

    @Override
    protected PagedListController createPresenter() {
        // Loading does not use a paged controller; it goes through listPresenter.
        return null;
    }

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }
}
