/*
 * Lists dosage-method entries for the dictionary passed as "EXTRA_NAME_ZIDIAN" and lets the user
 * filter them by keyword. The initial load and each search both go through
 * staffFilter.loadFullName with the dictionary's app code. The filter's callbacks move the screen
 * between the loading, empty, error and filled states.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.DictionaryItem;
import app.clinic.model.DosageMethod;
import app.clinic.model.GenericResponse;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.SwipeRecordAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DictionaryFragment extends SearchBaseFragment<DosageMethod> {

    private List<DictionaryItem> operateList = new ArrayList<>();
    private StaffFilter staffFilter;
    private DictionaryItem dictionary;




    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        setTip("煎法");

        dictionary = (DictionaryItem) getArguments().get("EXTRA_NAME_ZIDIAN");

        recyclerView.setVisibility(View.VISIBLE);

        staffFilter = new StaffFilter();
        staffFilter.addListener(this);

        loadData();
    }


    @Override
    protected void loadData() {
        // The first load passes an empty keyword, which search itself refuses.
        staffFilter.loadFullName(dictionary.getAppCode(), "");
    }

    @Override
    protected void search(String key) {
        // A null or empty keyword only shows a toast and sends no request, so the list keeps its
        // current rows.
        if (TextUtils.isEmpty(key)) {
            ToastUtil2.show("请输入关键字查询");
            return;
        }
        staffFilter.loadFullName(dictionary.getAppCode(), key);
    }

    @Override
    protected ListAdapter<DosageMethod> createAdapter() {
        // The adapter's click callback only shows a hint toast, whatever the position.
        return new SwipeRecordAdapter((view, position) -> ToastUtil2.showHint("功能开发中!"));
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }


    @Override
    public boolean onValueChanged(String key, Object value) {
        // A changed value for the dictionary key shows the loading state. Rows arrive only through
        // onValueReplaced.
        if (staffFilter.matchFullName(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // When this key is queried, the loading and refresh indicators are cleared, and the empty
        // message shows if the adapter still has no rows.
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
    public boolean onKeyRemoved(String key) {
        if (staffFilter.matchFullName(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchFullName(key)) {
            GenericResponse<List<DosageMethod>> response = (GenericResponse) value;
            // The result list replaces the adapter's rows as a whole.
            replaceData(((GenericResponse<List<DosageMethod>>) value).getResult());
            List<DosageMethod> dosageMethods = response.getResult();
            return true;
        }
        return super.onValueReplaced(key, value);
    }


}
