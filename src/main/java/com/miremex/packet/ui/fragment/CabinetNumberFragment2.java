/*
 * Shows a keyword-searchable list of SpareEntity records for the dictionary entry passed in the
 * fragment arguments. onViewInflated reads that entry, creates a StaffFilter, registers this
 * fragment as its listener and starts an unfiltered load. Searches reuse the same app code with
 * the typed keyword. The filter reports each request's progress through the four key callbacks,
 * which act only on keys that matchFullName accepts and pass every other key to
 * SearchBaseFragment.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.notify.handlers.StaffFilter;
import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.clinic.model.SpareEntity;
import app.ui.adapter.SwipeDeleteOnlyAdapter;
import app.event.PagedListController;

import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CabinetNumberFragment2 extends SearchBaseFragment<SpareEntity> {

    private StaffFilter listPresenter;
    private DictionaryItem dictionary;

    public CabinetNumberFragment2() {
        new ArrayList<>();
    }

    @Override
    protected void onViewInflated(final View view) {
        super.onViewInflated(view);
        setTitle("药房柜号维护");
        // Every load reads dictionary.getAppCode(), so this argument must be present before
        // loadData below runs.
        dictionary = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");
        recyclerView.setVisibility(View.VISIBLE);

        listPresenter = new StaffFilter();
        // The listener is added before the first request so that the callbacks for that request
        // reach this fragment.
        listPresenter.addListener(this);
        loadData();
    }


    @Override
    public boolean onValueChanged(final String key, final Object value) {
        if (listPresenter.matchFullName(key)) {
            // A value change on the loading key shows the loading state.
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(final String key) {
        if (listPresenter.matchFullName(key)) {
            // Removal of the loading key is treated as a failed request.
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
            // The empty message is shown only after the state layout is hidden and refreshing
            // stops, so an empty result leaves a message rather than a blank list.
            if (isAdapterEmpty()) showEmptyState("暂无数据");
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onValueReplaced(final String key, final Object value) {
        if (listPresenter.matchFullName(key)) {
            GenericResponse<List<SpareEntity>> response = (GenericResponse<List<SpareEntity>>) value;
            // The whole adapter contents are replaced by the response list; results are not paged
            // or appended.
            replaceData(response.getResult());
            List<SpareEntity> result = response.getResult();
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(final String query) {
        // An empty or null keyword shows a prompt and sends no request, so only loadData ever
        // sends the empty keyword.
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
    protected ListAdapter<SpareEntity> createAdapter() {
        // A swipe to delete only shows a notice; this callback removes no item.
        return new SwipeDeleteOnlyAdapter((object, position) -> {
            ToastUtil2.showNotice("功能开发中!");
        });
    }

    @Override
    protected PagedListController createPresenter() {
        // No PagedListController is used here; all loading goes through listPresenter instead.
        return null;
    }

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }
}
