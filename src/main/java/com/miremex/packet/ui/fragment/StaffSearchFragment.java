/*
 * Staff directory with a local text filter. It loads the employee list through a StaffFilter and
 * keeps every received record in items. A search filters that in-memory list instead of sending a
 * new request. Tapping a row opens one staff screen, and the adapter's own callback opens another.
 * Staff-modification notices and matching value changes are consumed without further action.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.GenericResponse;
import app.clinic.model.UserAccount;
import app.event.PagedListController;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.DoctorInfoAdapter;
import app.util.ToastUtil2;

import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collection;

public class StaffSearchFragment extends SearchBaseFragment<UserAccount> {
    /**
     * Holds every record received so far; search filters from it and never removes entries.
     */
    private ArrayList<UserAccount> items = new ArrayList<>();
    private StaffFilter presenter;

    @Override
    protected String getSearchHint() {
        return "输入汉字检索";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // The title is taken directly from the arguments under EXTRA_NAME_TITLE.
        this.setTitle(this.getArguments().getString("EXTRA_NAME_TITLE"));
        this.presenter = new StaffFilter();
        this.presenter.addListener(this);
        this.setItemListener((itemView, position, item) -> {
            ScreenLauncher.openStaffScreenY(this.getContext(), (UserAccount)item);
        });
        this.loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        if (this.presenter.matchEmployeeNumber(key)) {
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (this.presenter.matchEmployeeNumber(key)) {
            this.showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyValue(String key, Object value) {
        if ("KEY_MODIFY_STAFF".equals(key)) {
            return true;
        }
        return super.onKeyValue(key, value);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (this.presenter.matchEmployeeNumber(key)) {
            this.hideStateLayout();
            this.stopRefreshing();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (this.presenter.matchEmployeeNumber(key)) {
            GenericResponse<?> response = (GenericResponse<?>)value;
            // Results are appended, not replaced, so a second load adds its records after the
            // earlier ones and the list shows them all.
            this.items.addAll((Collection)response.getResult());
            this.replaceData(this.items);
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("输入汉字检索！");
        } else {
            ArrayList<UserAccount> list = new ArrayList<>();
            for (UserAccount user : this.items) {
                // A user is kept when either the user name or the department name contains the
                // keyword.
                if (!this.matchesKeyword(keyword, user.getUserName()) && !this.matchesKeyword(keyword, user.getDeptName())) {
                    continue;
                }
                list.add(user);
            }
            // No matches give an empty list; the full list comes back only through another load.
            this.replaceData(list);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        this.presenter.loadEmployeeNumber();
    }

    @Override
    protected ListAdapter<UserAccount> createAdapter() {
        return new DoctorInfoAdapter((item) -> ScreenLauncher.openStaffScreenZ(this.getContext(), item), true);
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    private boolean matchesKeyword(String keyword, String text) {
        // Empty or null text never matches. contains is literal and case-sensitive, so the keyword
        // ab matches cab but not AB.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.contains(keyword);
    }
}
