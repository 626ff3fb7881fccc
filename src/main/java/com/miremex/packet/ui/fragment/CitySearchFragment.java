/*
 * Searches the cities of the dictionary entry passed in the arguments and shows them in the base
 * search list. A StaffFilter request carries the entry's app code and a keyword. The keyword is
 * empty when the view is created and is the typed text on each search. The request's callbacks
 * switch the loading, error and empty states and replace the list data.
 */
package com.miremex.packet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.clinic.model.CityInfo;
import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.StockSwipeAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CitySearchFragment extends SearchBaseFragment<CityInfo>{
    private StaffFilter cityPresenter;
    private List<CityInfo> result = new ArrayList<>();

    private DictionaryItem dictionary;
    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("城市");
        Bundle arguments = getArguments();
        // The arguments must hold this entry, because every request below reads its app code.
        dictionary = (DictionaryItem) arguments.get("EXTRA_NAME_ZIDIAN");
        recyclerView.setVisibility(View.VISIBLE);

        cityPresenter = new StaffFilter();
        // The listener is added before loadData, so the first request's callbacks reach this
        // fragment.
        cityPresenter.addListener(this);

        loadData();
    }
    @Override
    public boolean onValueChanged(String tag, Object result) {
        // Each callback claims only the tags that matchFullName accepts and passes every other tag
        // on to the base class.
        if(cityPresenter.matchFullName(tag)){
            showLoadingState();
            return true;
        }
        return super.onValueChanged(tag, result);
    }
    @Override
    public boolean onKeyRemoved(String tag) {
        if(cityPresenter.matchFullName(tag)){
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(tag);
    }
    @Override
    public boolean onKeyQueried(String tag) {
        if(cityPresenter.matchFullName(tag)){
            hideStateLayout();
            stopRefreshing();
            // When the reply leaves the list empty, for example a keyword that matches no city,
            // the empty message replaces the blank list.
            if(isAdapterEmpty())
                showEmptyState("暂无数据");
            return true;
        }
        return super.onKeyQueried(tag);
    }
    @Override
    public boolean onValueReplaced(String tag, Object result) {
        if(cityPresenter.matchFullName(tag)) {
            GenericResponse<List<CityInfo>> response = (GenericResponse<List<CityInfo>>) result;
            replaceData(response.getResult());
            return true;
        }
        return super.onValueReplaced(tag, result);
    }

    @Override
    protected void search(String keyword) {
        // An empty typed keyword only shows a toast and sends nothing. The full list comes from
        // loadData, which sends the empty keyword directly.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        cityPresenter.loadFullName(dictionary.getAppCode(), keyword);
    }

    @Override
    protected void loadData() {
        cityPresenter.loadFullName(dictionary.getAppCode(), "");
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
    @Override
    protected ListAdapter<CityInfo> createAdapter() {
        // Tapping a row only shows an info toast and opens nothing.
        return new StockSwipeAdapter((item, position) -> {
            ToastUtil2.showInfo("功能开发中!");
        });
    }
}
