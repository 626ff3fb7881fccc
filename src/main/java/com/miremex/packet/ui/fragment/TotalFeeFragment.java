/*
 * Shows the logged-in doctor's fee totals by class for a date range, under a header with the
 * user's name and login id. setupFilterViews creates a RequestHandler. Each range change sends it
 * a performance request with the user's type. Its charge-limit key is the query key that the
 * parent matches on.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.FeeClassSum;
import app.clinic.model.StaffProfile;
import app.manager.UserManager;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.WorkloadSummaryAdapter;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

public class TotalFeeFragment extends DateRangeFragment<FeeClassSum> {
    private RequestHandler presenter;
    private TextView totalFeeText;

    @Override protected void setupFilterViews() {
        presenter = new RequestHandler();
        presenter.addListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override protected void onViewInflated(View view) {
        super.onViewInflated(view);
        View totalLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_total_fee, null);
        totalFeeText = totalLayout.findViewById(R.id.layout_total_fee_tv);
        // The header is appended to the parent's date-range layout, after the date controls
        // already in it.
        dateRangeLayout.addView(totalLayout);
        StaffProfile user = UserManager.getInstance().getUser();
        // Name and login id share one line, separated by a fixed run of spaces.
        StringBuilder builder = new StringBuilder()
                .append("姓名：" + user.getName())
                .append("            ")
                .append("登录ID：" + user.getLoginId());
        totalFeeText.setText(builder);
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));

    }

    @Override protected void onDateRangeChanged(String start, String end) {
        // The user type comes from UserManager on every call rather than being stored.
        presenter.loadDoctorPerformance(start, end, UserManager.getInstance().getUserType());
    }

    @Override public boolean onKeyValue(String key, Object value) {
        // Unlike PatientListFragment, a successful charge always finishes the host activity here,
        // whatever the back-view setting.
        if ("NOTIFY_CHANGE_CHARGE_SUCCESS".equals(key)) {
            finishActivity();
            return true;
        }
        return super.onKeyValue(key, value);
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override protected boolean matchesQuery(String key) {return presenter.matchesChargeLimit(key);}

    @Override protected ListAdapter<FeeClassSum> createAdapter() {return new WorkloadSummaryAdapter();}
}
