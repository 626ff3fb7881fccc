/*
 * Searchable list of doctor job titles, loaded through a StaffFilter tied to the dictionary item
 * passed in the arguments. onViewInflated reads that item, creates the filter with this fragment
 * as its listener and loads the list at once. Both search and loadData call loadFullName with the
 * item's app code: search passes the typed query and loadData passes an empty one. The four
 * listener callbacks act only when the key matches the filter's full-name key and otherwise defer
 * to the base class.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.clinic.model.JobTitleInfo;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.StockAdapter2;
import app.event.PagedListController;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

//医生职称
public class DoctorTitleFragment extends SearchBaseFragment<JobTitleInfo> {

    /**
     * Dictionary entry taken from the EXTRA_NAME_ZIDIAN argument. Every lookup sends its app code,
     * so it must be set before search or loadData run.
     */
    private DictionaryItem args;
    private StaffFilter staffFilter;

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("医生职称");
        args = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");//获取Fragment传值
        recyclerView.setVisibility(View.VISIBLE);
        staffFilter =new StaffFilter();
        staffFilter.addListener(this);
        // Called only after the filter is created and registered, because loadData calls
        // loadFullName on it.
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if (staffFilter.matchFullName(key)) {

            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (staffFilter.matchFullName(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    /**
     * Ends the loading UI for a matching key: hides the state layout, stops the refresh indicator,
     * and shows the empty message only when the adapter holds no rows.
     */
    @Override
    public boolean onKeyQueried(String key) {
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
            // The value is cast unchecked to a response wrapping a job-title list, and its result
            // replaces the list contents.
            GenericResponse<List<JobTitleInfo>> child = (GenericResponse<List<JobTitleInfo>>) value;
            replaceData((List<JobTitleInfo>) child.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String query) {
      staffFilter.loadFullName(args.getAppCode(),query);
    }

    @Override
    protected void loadData() {
        staffFilter.loadFullName(args.getAppCode(),"");
    }

    @Override
    protected ListAdapter<JobTitleInfo> createAdapter() {
        // Item clicks only show a toast message.
        StockAdapter2 adapter=new StockAdapter2((v, position) -> {
            ToastUtil2.showMessage("功能开发中!");
        });

        return  adapter;
    }

    @Override
    protected PagedListController createPresenter() {
        // No paged controller is created for this list.
        return null;
    }
}
