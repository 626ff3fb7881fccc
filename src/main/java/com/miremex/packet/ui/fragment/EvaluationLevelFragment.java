/*
 * Searchable list of the entries of one dictionary category, which arrives in the fragment
 * arguments. A StaffFilter presenter fetches entries by the dictionary's app code and a keyword,
 * and reports back through the key callbacks, where matchFullName picks out its own events. A
 * change shows loading and a removal shows the error state. Query completion ends refreshing and
 * shows the empty message if nothing is listed. A replaced value fills the list. Row actions only
 * show a not-yet-available toast.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.DictionaryItem;
import app.clinic.model.EmptyEntity;
import app.clinic.model.GenericResponse;
import app.event.PagedListController;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.SwipeRowAdapter;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluationLevelFragment extends SearchBaseFragment<EmptyEntity> {
    private DictionaryItem dictionary;
    private ArrayList<DictionaryItem> list = new ArrayList<>();
    private StaffFilter presenter;

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        this.setTitle("评价级别维护");
        // The arguments must hold a DictionaryItem under this key; its app code is read on every
        // load and search.
        this.dictionary = (DictionaryItem)this.getArguments().get("EXTRA_NAME_ZIDIAN");
        this.recyclerView.setVisibility(View.VISIBLE);
        this.presenter = new StaffFilter();
        // The listener is registered before the first loadData, so the response events reach this
        // fragment.
        this.presenter.addListener(this);
        this.loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if (this.presenter.matchFullName(key)) {
            // A matching change shows the loading state.
            this.showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (this.presenter.matchFullName(key)) {
            this.showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (this.presenter.matchFullName(key)) {
            this.hideStateLayout();
            this.stopRefreshing();
            // Checked after hideStateLayout, so an empty result ends on the empty message instead
            // of a blank list.
            if (this.isAdapterEmpty()) {
                this.showEmptyState("暂无数据");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (this.presenter.matchFullName(key)) {
            GenericResponse<?> response = (GenericResponse<?>)value;
            this.replaceData((List)response.getResult());
            List<?> list = (List<?>)response.getResult();
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String keyword) {
        // An empty keyword only shows a toast. Only loadData sends a request with an empty
        // keyword.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("请输入关键字查询");
        } else {
            this.presenter.loadFullName(this.dictionary.getAppCode(), keyword);
        }
    }

    @Override
    protected void loadData() {
        // Does not call the parent loadData; it asks the presenter directly with an empty keyword.
        this.presenter.loadFullName(this.dictionary.getAppCode(), "");
    }

    @Override
    protected ListAdapter<EmptyEntity> createAdapter() {
        return new SwipeRowAdapter((item, position) -> ToastUtil2.showComingSoon("功能开发中!"));
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
