/*
 * Lists staff accounts, searches them locally, and toggles whether each account may log in. One
 * StaffFilter load fills allStaff, the full copy kept for searching. search builds a filtered list
 * from allStaff without a request, so its results reflect the last load. The modify-staff key and
 * every login toggle reload the list. A value on the login-status key is reported as a failure.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.GenericResponse;
import app.clinic.model.UserAccount;
import app.notify.handlers.StaffFilter;
import app.ui.adapter.DoctorConfigAdapter;

import app.event.PagedListController;
import app.util.ToastUtil2;

import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StaffSearchFragment2 extends SearchBaseFragment<UserAccount> {
    private StaffFilter staffFilter;
    /**
     * Holds the last full result. replaceData receives either this list or a filtered copy, and
     * the list is cleared and refilled on each load.
     */
    private ArrayList<UserAccount> allStaff = new ArrayList<>();

    /**
     * Case-sensitive substring test; null or empty text never matches, so a blank name or
     * department is skipped. For example, keyword "ab" matches "cab" but not "AB".
     */
    private boolean matchesKeyword(String keyword, String text) {
        if (TextUtils.isEmpty(text)) return false;
        if (text.contains(keyword)) return true;
        return false;
    }

    @Override protected void onTitleRightClick() {
        super.onTitleRightClick();
        ScreenLauncher.openStaff(getContext(), null);
    }

    @Override
    protected String getSearchHint() {
        return "输入汉字检索";
    }

    @Override protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
        staffFilter = new StaffFilter();
        staffFilter.addListener(this);
        setTitle("新增");
        loadData();
    }

    @Override public boolean onValueChanged(String key, Object value) {
        // Any value on this key shows the failure toast; the success toast was already shown when
        // the toggle was clicked.
        if (staffFilter.matchLoginStatus(key)) {
            ToastUtil2.showToast("修改失败，请稍后重试！");
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (staffFilter.matchDegree(key)) {showErrorState();return true;}
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyValue(String key, Object value) {
        if ("KEY_MODIFY_STAFF".equals(key)) {
            loadData();
            return true;
        }
        return super.onKeyValue(key, value);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (staffFilter.matchDegree(key)) {
            hideStateLayout();stopRefreshing();return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchDegree(key)) {
            GenericResponse<List<UserAccount>> response = (GenericResponse<List<UserAccount>>) value;
            // Cleared before the refill so a reload does not duplicate rows.
            allStaff.clear();
            allStaff.addAll(response.getResult());
            replaceData(allStaff);
            return true;
        }
        return super.onValueReplaced(key, value);
    }
    @Override protected void search(String s) {
        if (TextUtils.isEmpty(s)) {
            ToastUtil2.showToast("输入汉字检索！");
            return;
        }
        ArrayList<UserAccount> searchFinds = new ArrayList<>();
        // A staff member is kept when the keyword appears in either the user name or the
        // department name.
        for (UserAccount staff : allStaff) {
            if (matchesKeyword(s, staff.getUserName()) || matchesKeyword(s, staff.getDeptName()))
                searchFinds.add(staff);
        }
        replaceData(searchFinds);
    }

    @Override protected void loadData() {
        super.loadData();
        staffFilter.loadDegree();
    }

    @Override protected ListAdapter<UserAccount> createAdapter() {
        return new DoctorConfigAdapter(item -> ScreenLauncher.openStaff(getContext(), item), (item -> {
            String msg;
            // Flag 1 is sent as 0 and flag 0 as 1, so the state flips; any other value sends
            // nothing. The success text is shown as soon as the request is sent, before any
            // answer, and the list is then reloaded to pick up the new flag.
            if (item.getDisabledFlag() == 1) {
                staffFilter.disableLogin(item.getUserId(), 0);
                msg = "账户启用成功！";
            } else if (item.getDisabledFlag() == 0){
                staffFilter.disableLogin(item.getUserId(),1);
                msg = "账户已被禁用！";
            } else {
                ToastUtil2.showLongToast("操作失败，请重试！");
                return;
            }
            ToastUtil2.showLongToast(msg);
            staffFilter.loadDegree();//刷新界面
        }), false);
    }

    @Override protected PagedListController createPresenter() {
        return null;
    }
}
