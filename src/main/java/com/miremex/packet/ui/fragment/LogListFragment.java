/*
 * Searchable log list, fed by a StaffFilter lookup that uses the app code of the dictionary item
 * passed in the arguments. onViewInflated reads the item, registers this fragment on a new filter
 * and loads the full list with an empty query. search sends the typed text but refuses an empty
 * query with a toast. Listener callbacks whose key matches the filter's full-name key drive the
 * loading, error, done and data states; all other keys go to the base class.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.clinic.model.PlainBean;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.SwipeItemAdapter3;
import app.event.PagedListController;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

//日志维护
public class LogListFragment extends SearchBaseFragment<PlainBean> {

    private DictionaryItem args;
    List<PlainBean> origins=new ArrayList<>();
    private StaffFilter staffFilter;

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("日志维护");
        args = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");//获取Fragment传值
        recyclerView.setVisibility(View.VISIBLE);
        staffFilter=new StaffFilter();
        staffFilter.addListener(this);
        // Must follow the filter setup, since loadData calls loadFullName on it.
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // A matching change shows the loading state.
        if (staffFilter.matchFullName(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // A matching removal shows the error state.
        if (staffFilter.matchFullName(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // For a matching query, the state layout is hidden and refreshing stops; the empty message
        // appears only if the adapter has no rows.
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
            // The response is cast without a check, and its result replaces the list contents.
            GenericResponse<List<PlainBean>> child = (GenericResponse<List<PlainBean>>) value;
            replaceData((List<PlainBean>) child.getResult());
            List<PlainBean> items = (List<PlainBean>) child.getResult();
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String query) {
        // Only user searches are blocked when empty. loadData passes an empty string straight to
        // loadFullName, so the unfiltered list still loads.
        if (TextUtils.isEmpty(query)){
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        staffFilter.loadFullName(args.getAppCode(),query);
    }

    @Override
    protected void loadData() {
        staffFilter.loadFullName(args.getAppCode(),"");
    }

    @Override
    protected ListAdapter<PlainBean> createAdapter() {

        // Item clicks only show a toast.
        SwipeItemAdapter3 adapter=new SwipeItemAdapter3((v, position) -> {
            ToastUtil2.showMessage("功能开发中!");
        });
        return  adapter;
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
