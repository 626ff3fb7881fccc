/*
 * Shows RoleInfo rows for the DictionaryItem passed in the arguments, in a searchable list fed by
 * a StaffFilter presenter. onViewInflated must read the dictionary and create the presenter before
 * loadData, since every request passes dictionary.getAppCode(). The four listener callbacks handle
 * only keys accepted by matchFullName and move the screen through the loading, error, finished and
 * data states. Any other key goes to the superclass.
 */
package com.miremex.packet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.clinic.model.RoleInfo;
import app.clinic.model.DictionaryItem;
import app.clinic.model.GenericResponse;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.PatientSwipeAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;
import app.mobile.main.util.TouchListeners.ClickInterceptor;

import java.util.ArrayList;
import java.util.List;

public class RoleFragment extends SearchBaseFragment<RoleInfo> {
    private StaffFilter rolePresenter;
    private List<RoleInfo> entities = new ArrayList<>();
    private DictionaryItem dictionary;

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        setTitle("角色");
        Bundle args = getArguments();
        // The arguments must carry this entry, because search and loadData both read its app code.
        dictionary = (DictionaryItem) args.get("EXTRA_NAME_ZIDIAN");
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.addOnItemTouchListener(new ClickInterceptor(getContext()));
        rolePresenter = new StaffFilter();
        rolePresenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if (rolePresenter.matchFullName(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (rolePresenter.matchFullName(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (rolePresenter.matchFullName(key)) {
            // Ends the request by clearing the state overlay and refresh indicator. The empty
            // message is shown only when nothing was loaded.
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
        if (rolePresenter.matchFullName(key)) {
            GenericResponse response = (GenericResponse) value;
            // The result replaces the adapter contents as a whole.
            replaceData((List<RoleInfo>) response.getResult());
            List aa = (List) response.getResult();
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String keyword) {
        // An empty keyword only shows the hint as a toast and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        rolePresenter.loadFullName(dictionary.getAppCode(), keyword);
    }

    @Override
    protected void loadData() {
        // An empty keyword asks for every entry under the dictionary's app code.
        rolePresenter.loadFullName(dictionary.getAppCode(), "");
    }

    @Override
    protected com.mk.core.ui.widget.ListAdapter<RoleInfo> createAdapter() {
        // Tapping a row only shows an info toast.
        return new PatientSwipeAdapter((item, position) -> ToastUtil2.showInfo("功能开发中!"));
    }

    @Override
    protected PagedListController createPresenter() {
        // No PagedListController is supplied; the StaffFilter does the loading.
        return null;
    }
}
