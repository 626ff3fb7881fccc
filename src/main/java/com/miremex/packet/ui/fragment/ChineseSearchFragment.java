/*
 * Shows a searchable list of config entries and lets the user edit one entry's value. loadData
 * asks the StaffFilter for the full list, and onValueReplaced appends that result to allItems.
 * search filters only that in-memory copy, so typing never triggers a request. Tapping a row opens
 * ConfigEditDialog, whose confirm sends the id and new value through loadCityName. The reply for
 * that key patches the matching cached entry in place. Each presenter callback is routed by
 * testing the key against matchJobTitle (list load) or matchCityName (edit).
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.ConfigEntry;
import app.clinic.model.GenericResponse;
import app.event.PagedListController;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.ConfigAdapter;
import app.ui.dialog.ConfigEditDialog;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collection;

public class ChineseSearchFragment extends SearchBaseFragment<ConfigEntry> {

    /**
     * Created in onViewInflated, so every callback below assumes the view has been inflated first.
     */
    private StaffFilter presenter;

    /**
     * Full list as received from the server; search results are built from it and never written
     * back into it.
     */
    private ArrayList<ConfigEntry> allItems = new ArrayList();

    /**
     * Case-sensitive substring test that rejects null or empty input, e.g. keyword "ab" matches
     * "xaby" but not "xAby" or "".
     */
    private boolean matchesKeyword(String keyword, String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        if (!input.contains(keyword)) {
            return false;
        }
        return true;
    }

    @Override
    protected String getSearchHint() {
        return "输入汉字检索";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        // The listener must be registered before loadData, or the list response would reach no
        // one.
        presenter = new StaffFilter();
        presenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // For the edit request this callback shows a fixed failure toast and consumes the key.
        if (presenter.matchCityName(key)) {
            ToastUtil2.show("修改失败，请稍后重试！");
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // For the list request this path shows the error state, and for the edit request it opens
        // the loading dialog that onKeyQueried later dismisses.
        if (presenter.matchJobTitle(key)) {
            showErrorState();
            return true;
        }
        if (presenter.matchCityName(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.matchJobTitle(key)) {
            hideStateLayout();
            return true;
        }
        if (presenter.matchCityName(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.matchJobTitle(key)) {
            GenericResponse response = (GenericResponse) value;
            // Appends rather than replaces, so the cache grows with each list response received.
            allItems.addAll((Collection<ConfigEntry>) response.getResult());
            replaceData(allItems);
            return true;
        } else if (presenter.matchCityName(key)) {
            GenericResponse response = (GenericResponse) value;
            ConfigEntry result = (ConfigEntry) response.getResult();
            // Matches by config id and updates only the first hit, then redraws; the success toast
            // is shown even when no cached entry matches.
            for (ConfigEntry record : allItems) {
                if (record.getConfigId().equals(result.getConfigId())) {
                    record.setConfigValue(result.getConfigValue());
                    notifyDataChanged();
                    break;
                }
            }
            ToastUtil2.show("修改成功！");
            return true;
        }
        return super.onValueReplaced(key, value);
    }


    @Override
    protected void search(String keyword) {
        // An empty keyword leaves the current list unchanged and only shows a hint toast.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("输入汉字检索！");
            return;
        }
        ArrayList<ConfigEntry> presetnItems = new ArrayList<>();
        for (ConfigEntry record : allItems) {
            // An entry is kept when the keyword occurs in either its code or its remark, e.g.
            // keyword "ab" keeps code "zz" with remark "xab".
            if (matchesKeyword(keyword, record.getConfigCode())
                    || matchesKeyword(keyword, record.getRemark())) {
                presetnItems.add(record);
            }
        }
        replaceData(presetnItems);
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadJobTitle();
    }

    @Override
    protected ListAdapter<ConfigEntry> createAdapter() {
        // The dialog hands back the edited entry, whose id and value become the parameters of the
        // edit request.
        return new ConfigAdapter(configEntry -> new ConfigEditDialog(getContext(), configEntry, configEntry1 -> {
            presenter.loadCityName(configEntry1.getConfigId(), configEntry1.getConfigValue());
        }).show());
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

}
