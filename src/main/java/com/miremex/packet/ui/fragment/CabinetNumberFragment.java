/*
 * Lists the storage cabinet numbers for the dictionary entry passed in the arguments, and lets the
 * user search them by keyword. A StaffFilter created on inflation runs the queries and calls back
 * into this fragment. Each callback handles only keys that staffFilter.matchFullName accepts,
 * turning them into the loading, error, empty or data state, and passes every other key to super.
 * The latest result list is kept in cabinets so that swipe deletions can index into it.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.DictionaryItem;
import app.clinic.model.ExtraEntity;
import app.clinic.model.GenericResponse;
import app.event.PagedListController;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.SwipeStoreAdapter;
import app.util.ToastUtil2;
import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CabinetNumberFragment extends SearchBaseFragment<ExtraEntity> {

	@Override
	protected PagedListController createPresenter() {
		return null;
	}

	/**
	 * Read from the "EXTRA_NAME_ZIDIAN" argument; search and loadData dereference it for its app
	 * code, so that argument must be present.
	 */
	private DictionaryItem dictionary;
    private StaffFilter staffFilter;
    /**
     * Holds the list from the last onValueReplaced; before any result arrives it is this empty
     * list.
     */
    private List<ExtraEntity> cabinets = new ArrayList<>();

    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("库房柜号维护");
        dictionary = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");

        recyclerView.setVisibility(View.VISIBLE);

        staffFilter = new StaffFilter();
        staffFilter.addListener(this);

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

    @Override
    public boolean onKeyQueried(String key) {
        if (staffFilter.matchFullName(key)) {
            hideStateLayout();
            stopRefreshing();
            if (isAdapterEmpty())
                showEmptyState("暂无数据");
            return true;
        }

        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchFullName(key)) {
            GenericResponse result = (GenericResponse) value;
            // The same result list is handed to replaceData and stored in cabinets, which the
            // swipe callback later edits by position.
            replaceData((List) result.getResult());
        	List<ExtraEntity> value2 = (List<ExtraEntity>) result.getResult();
        	cabinets = value2;
            return true;
        }

        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String key) {
        // An empty keyword is refused with a toast and sends no request; only loadData queries
        // with an empty keyword.
        if (TextUtils.isEmpty(key)) {
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        staffFilter.loadFullName(dictionary.getAppCode(), key);
    }


    @Override
    protected void loadData() {
        staffFilter.loadFullName(dictionary.getAppCode(), "");
    }

    @Override
    protected ListAdapter<ExtraEntity> createAdapter() {
        return new SwipeStoreAdapter((item, position) -> {
        	// Removes the row from cabinets first, then passes the shortened list and the position
        	// to removeAndRefresh.
        	cabinets.remove(position);
			removeAndRefresh(position, cabinets);
		});
    }
	
}
