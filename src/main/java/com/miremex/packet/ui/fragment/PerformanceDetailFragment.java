/*
 * Shows the fee class totals of one doctor, whose index among the current user's daily report rows
 * is passed in the arguments along with a begin and end time. A date range change loads that daily
 * report; when its response arrives, the entry at the given position supplies the doctor id for a
 * second request, whose fee class list fills the adapter. A header view added under the date range
 * shows that doctor's name and login id. The two requests are told apart by matchesChargeMemo for
 * the report and matchesChargeLimit for the fee class list.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.notify.handlers.RequestHandler;
import app.manager.UserManager;
import app.clinic.model.DoctorFeeSummary;
import app.clinic.model.FeeClassSum;
import app.clinic.model.GenericResponse;
import app.ui.adapter.WorkloadSummaryAdapter;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.Calendar;
import java.util.List;

public class PerformanceDetailFragment extends DateRangeFragment<FeeClassSum> {
    /**
     * Created in setupFilterViews and used by every callback and load.
     */
    private RequestHandler presenter;
    private TextView totalFeeText;

    private String beginTime, endTime;
    /**
     * Index into the daily report list that chooses which doctor's details are loaded.
     */
    private int position;
    private DoctorFeeSummary selectedItem;

    /**
     * The handler is created and this fragment registered as its listener here, ahead of any date
     * range callback that uses it.
     */
    @Override protected void setupFilterViews() { presenter = new RequestHandler(); presenter.addListener(this); }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("医生个人业绩明细");

        // 日期默认为今天
        startYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; for example, a date in March stores 2 here.
        startMonth = Calendar.getInstance().get(Calendar.MONTH);
        startDay = Calendar.getInstance().get(Calendar.DATE);

        position = getArguments().getInt("EXTRA_NAME_POSITION");
        beginTime = getArguments().getString("EXTRA_NAME_BEGINTIME");
        endTime = getArguments().getString("EXTRA_NAME_ENDTIME");

        // The header is inflated with no parent and then added to the date range layout, which
        // holds it.
        View totalFeeView = LayoutInflater.from(getContext()).inflate(R.layout.layout_total_fee, null);
        totalFeeText = totalFeeView.findViewById(R.id.layout_total_fee_tv);
        dateRangeLayout.addView(totalFeeView);

        // The start date label shows the begin time from the arguments, not the date fields set
        // above.
        startDateTv.setText(beginTime);
    }

    @Override
    protected void onDateRangeChanged(final String startDate, final String endDate) {
        // The report uses the range picked on screen and the signed-in user's id; the doctor
        // detail request later uses the begin and end times from the arguments.
        presenter.loadDailyReport("" + UserManager.getInstance().getUserId(), startDate, endDate);
    }

    @Override
    public boolean onKeyRemoved(final String key) {
        if (presenter.matchesChargeLimit(key) || presenter.matchesChargeMemo(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyValue(final String key, final Object value) {
        // A successful charge change notification closes this screen.
        if ("NOTIFY_CHANGE_CHARGE_SUCCESS".equals(key)) {
            finishActivity();
            return true;
        }
        return super.onKeyValue(key, value);
    }

    @Override
    public boolean onKeyQueried(final String key) {
        if (presenter.matchesChargeLimit(key) || presenter.matchesChargeMemo(key)) {
            hideStateLayout();
            // Both keys end the refresh; no empty message is shown here.
            stopRefreshing();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @SuppressLint("SetTextI18n")
    @Override
    @SuppressWarnings("unchecked")
    public boolean onValueReplaced(final String key, final Object value) {
        if (presenter.matchesChargeLimit(key)) {
            final GenericResponse<List<FeeClassSum>> response = (GenericResponse<List<FeeClassSum>>) value;
            // The second request's fee class list replaces the adapter rows.
            replaceData(response.getResult());
            return true;
        } else if (presenter.matchesChargeMemo(key)) {
            GenericResponse<List<DoctorFeeSummary>> response = (GenericResponse<List<DoctorFeeSummary>>) value;
            // A result with no entry at position is skipped.
            if (response.getResult().size() > position) {
                // For example, position 2 needs at least 3 entries; with only 2 entries, no detail
                // request is sent and the header stays unchanged.
                selectedItem = response.getResult().get(position);
                presenter.loadDoctorPerformance(beginTime, endTime, selectedItem.getDorId());

                StringBuilder itemData = new StringBuilder();
                itemData.append("姓名：" + selectedItem.getDorName());
                itemData.append("            ");
                itemData.append("登录ID：" + selectedItem.getDorId());
                totalFeeText.setText(itemData);
            }
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override protected int getLayoutId() { return super.getLayoutId(); }

    /**
     * Identifies the fee class request's key to DateRangeFragment.
     */
    @Override protected boolean matchesQuery(String key) { return presenter.matchesChargeLimit(key); }

    @Override
    protected ListAdapter<FeeClassSum> createAdapter() { return new WorkloadSummaryAdapter(); }

}
