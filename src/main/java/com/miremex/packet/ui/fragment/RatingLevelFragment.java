/*
 * Searchable list loaded through StaffFilter.loadFullName, keyed by the app code of a
 * DictionaryItem passed in the arguments. A full load sends an empty keyword, and a search sends
 * the typed keyword. Callbacks matched by matchFullName show the loading state, the error state,
 * an empty message or the new rows. Tapping a row only shows an info toast.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.CasePhoto;
import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.SwipeItemAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RatingLevelFragment extends SearchBaseFragment<CasePhoto> {

    private DictionaryItem dictionary;
    private StaffFilter staffFilter;

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("评价级别维护");
        // The dictionary must be read before loadData, since both loadData and search dereference
        // its app code.
        dictionary = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");
        recyclerView.setVisibility(View.VISIBLE);
        // The filter is created after the dictionary is read and before the first loadData.
        staffFilter = new StaffFilter();
        staffFilter.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // A value change for this key shows the loading state and is consumed.
        if (staffFilter.matchFullName(key)) {
            showLoadingState();
            return true;
        } else
            return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (staffFilter.matchFullName(key)) {
            showErrorState();
            return true;
        } else
            return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (staffFilter.matchFullName(key)) {
            // The overlay is hidden first. Then, if the adapter still has no rows, the empty
            // message replaces it.
            hideStateLayout();
            stopRefreshing();
            if (isAdapterEmpty()) {
                showEmptyState("暂无数据");
            }
            return true;
        } else
            return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchFullName(key)) {
            GenericResponse<List<CasePhoto>> generic = (GenericResponse<List<CasePhoto>>) value;
            // The result list replaces all rows. An empty result leaves the adapter empty, and
            // onKeyQueried shows "暂无数据" for that.
            replaceData(generic.getResult());
            List<CasePhoto> photos = generic.getResult();
            return true;
        }
        return super.onValueReplaced(key, value);

    }

    @Override
    protected void search(String keyword) {
        // The keyword arrives trimmed from SearchBaseFragment, so an empty box sends the same
        // request as loadData.
        staffFilter.loadFullName(dictionary.getAppCode(), keyword);
    }

    @Override
    protected void loadData() {
        staffFilter.loadFullName(dictionary.getAppCode(), "");
    }

    @Override
    protected ListAdapter<CasePhoto> createAdapter() {
        // The row action only shows an info toast and sends no request.
        return new SwipeItemAdapter((item, pos) -> {
            ToastUtil2.showInfo("功能开发中!");
        });
    }

    private List<CasePhoto> list = new ArrayList<>();

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
