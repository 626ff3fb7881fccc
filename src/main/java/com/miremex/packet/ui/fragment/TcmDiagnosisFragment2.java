/*
 * Searchable list of TCM diagnosis types, loaded through StaffFilter with the app code of the
 * dictionary item passed in EXTRA_NAME_ZIDIAN. onViewInflated sets the title, registers this
 * fragment on a new filter and loads the full list. search sends the typed text, or only shows a
 * toast when the text is empty. Listener callbacks act only on the filter's full-name key, moving
 * the screen through loading, error, done and data states; other keys go to the base class.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.ConsultationItem;
import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.SwipeStockAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TcmDiagnosisFragment2 extends SearchBaseFragment<ConsultationItem> {
    private StaffFilter staffFilter;
    List<ConsultationItem> origins = new ArrayList<>();
    /**
     * Dictionary entry whose app code goes with every lookup. loadData and search rely on it being
     * set first in onViewInflated.
     */
    private DictionaryItem args;

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("中医诊断类型");
        args = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");
        recyclerView.setVisibility(View.VISIBLE);
        staffFilter = new StaffFilter();
        staffFilter.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if (staffFilter.matchFullName(key)) {

            // A matching change shows the loading state.
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (staffFilter.matchFullName(key)) {
            // A matching removal shows the error state.
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // For a matching query, the state layout is hidden and refreshing stops; the empty text is
        // shown only when the adapter has no rows.
        if (staffFilter.matchFullName(key)) {
            hideStateLayout();
            stopRefreshing();
            if (isAdapterEmpty()) {
                showEmptyState("暂无数据");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchFullName(key)) {
            // Raw GenericResponse; its result is cast unchecked to a list of ConsultationItem,
            // which then replaces the list contents.
            GenericResponse child = (GenericResponse) value;
            replaceData((List<ConsultationItem>) child.getResult());
            List<ConsultationItem> items = (List<ConsultationItem>) child.getResult();
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String search) {
        // Blocks empty searches with a hint toast. The initial unfiltered load is not affected,
        // because loadData calls loadFullName directly with an empty string.
        if (TextUtils.isEmpty(search)) {
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        staffFilter.loadFullName(args.getAppCode(), search);
    }

    @Override
    protected void loadData() {
        staffFilter.loadFullName(args.getAppCode(), "");
    }

    @Override
    protected ListAdapter<ConsultationItem> createAdapter() {
        // Item clicks only show a toast.
        SwipeStockAdapter adapter = new SwipeStockAdapter((v, position) -> {
            ToastUtil2.showMessage("功能开发中!");
        });

        return adapter;
    }

    @Override
    protected PagedListController createPresenter() {
        // No paged controller is created for this list.
        return null;
    }
}
