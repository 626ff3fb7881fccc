/*
 * Shows SMS template entries for the dictionary item passed in the arguments, filtered by keyword
 * through a request. A StaffFilter created in onViewInflated is asked for entries by the item's
 * app code and a keyword. Its full-name key drives the loading, error, empty and list states. The
 * dictionary argument has to be present before any load, since loadData and search both read its
 * app code.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.DictionaryItem;
import app.model.EmptyModel;
import app.clinic.model.GenericResponse;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.ContentSwipeAdapter;

import app.event.PagedListController;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SmsMaintenanceFragment extends SearchBaseFragment<EmptyModel> {

    private StaffFilter staffFilter;
    private DictionaryItem dictionary;

    public SmsMaintenanceFragment() {
        new ArrayList<>();
    }

    @Override protected String getSearchHint() {return "请输入关键字查询";}

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("短信维护");
        // The cast assumes the argument was stored as a DictionaryItem.
        dictionary = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");
        recyclerView.setVisibility(View.VISIBLE);
        staffFilter = new StaffFilter();staffFilter.addListener(this);
        loadData();
    }

    @Override public boolean onValueChanged(String key, Object value) {
        // A value on the template key is shown as the loading state rather than as a list.
        if (staffFilter.matchFullName(key)) {showLoadingState();return true;}
        return super.onValueChanged(key, value);
    }

    @Override public boolean onKeyRemoved(String key) {
        if (staffFilter.matchFullName(key)) {showErrorState();return true;}
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (staffFilter.matchFullName(key)) {
            hideStateLayout();
            stopRefreshing();
            // The empty message appears only when the load left the adapter with no rows.
            if (isAdapterEmpty()) showEmptyState("暂无数据");
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchFullName(key)) {
            GenericResponse<List<EmptyModel>> response = (GenericResponse<List<EmptyModel>>) value;
            // Each response replaces the whole list, so a keyword result fully replaces the
            // unfiltered list, and the reverse.
            replaceData(response.getResult());
            List<EmptyModel> result = response.getResult();

            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String s) {
        // An empty keyword only shows a prompt and sends nothing; the full list comes back through
        // loadData, which sends an empty keyword.
        if (TextUtils.isEmpty(s)) {ToastUtil2.showToast("请输入关键字查询");return;}
        staffFilter.loadFullName(dictionary.getAppCode(), s);
    }

    @Override protected void loadData() {
        // This load does not call super.loadData; it only sends the request for the app code with
        // an empty keyword.
        staffFilter.loadFullName(dictionary.getAppCode(), "");
    }

    @Override
    protected ListAdapter<EmptyModel> createAdapter() {
        // Tapping an item's action only shows a toast; no request is sent.
        return new ContentSwipeAdapter((item, position) -> ToastUtil2.showLongToast("功能开发中!"));
    }

    @Override protected PagedListController createPresenter() {
        return null;
    }
}
