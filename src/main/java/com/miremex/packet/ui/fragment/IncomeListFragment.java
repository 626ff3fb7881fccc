/*
 * Lists per-doctor fee summaries for a chosen date range and shows their combined total above the
 * list. setupFilterViews creates the RequestHandler. matchesQuery lets the base class recognise
 * this handler's keys. Each onDateRangeChanged requests the report for the logged-in user and
 * records the range. replaceData fills the list and recomputes the total, and a row click opens
 * the performance screen with the last recorded range.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.manager.UserManager;
import app.clinic.model.DoctorFeeSummary;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.WorkloadAdapter3;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class IncomeListFragment extends DateRangeFragment<DoctorFeeSummary> {

    private RequestHandler presenter;
    private String title;
    private TextView totalFeeTv;
    /**
     * Returned by shouldInitOnCreate; it stays true when the fragment is built with the
     * no-argument constructor.
     */
    private boolean loadMoreEnabled = true;

    public IncomeListFragment() {
    }

    /**
     * The title goes into both the field and the arguments bundle. A fragment rebuilt through the
     * no-argument constructor keeps only the bundle copy, which is why onViewInflated falls back
     * to it.
     */
    public IncomeListFragment(String title, boolean loadMoreEnabled) {
        this.title = title;
        this.loadMoreEnabled = loadMoreEnabled;
        Bundle args = new Bundle();
        args.putString("EXTRA_NAME_TITLE", title);
        setArguments(args);
    }

    @Override
    protected void setupFilterViews() {
        // matchesQuery and onDateRangeChanged both dereference this handler, so they rely on
        // setupFilterViews having been called earlier.
        presenter = new  RequestHandler();
        presenter.addListener(this);
    }

    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        setTip(title != null ? title : getArguments().getString("EXTRA_NAME_TITLE"));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_total_fee, null);
        totalFeeTv = view.findViewById(R.id.layout_total_fee_tv);
        dateRangeLayout.addView(view);
        // The lambda reads startDate and endDate at click time, so it passes the range from the
        // most recent onDateRangeChanged, or null before any.
        setItemListener((view1, position, adapterData) -> ScreenLauncher.openPerformance(getContext(), position, (DoctorFeeSummary) adapterData, startDate, endDate));
    }

    @Override
    protected boolean matchesQuery(String key) {
        return this.presenter.matchesChargeMemo(key);
    }

    @Override
    protected void onDateRangeChanged(String startDate, String endDate) {
        // The numeric user id is turned into a string by concatenation, e.g. 42 becomes "42".
        this.presenter.loadDailyReport(UserManager.getInstance().getUserId() + "", startDate, endDate);
        this.startDate = startDate;
        this.endDate = endDate;
    }


    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void replaceData(List<DoctorFeeSummary> items) {
        super.replaceData(items);
        // With fees 12.5 and 7.25 the label reads "总收入：19.75元"; an empty list gives 0.00.
        // Formatting uses the default locale, so the decimal separator follows the device setting.
        double totalFee = 0;
        for (DoctorFeeSummary item : items) {
            totalFee += item.getFeeSum();
        }
        totalFeeTv.setText(String.format("总收入：%.2f元", totalFee));
    }

    @Override
    protected boolean shouldInitOnCreate() {
        return loadMoreEnabled;
    }

    @Override
    protected ListAdapter<DoctorFeeSummary> createAdapter() {
        return new WorkloadAdapter3();
    }

    private String startDate;
    private String endDate;
}
