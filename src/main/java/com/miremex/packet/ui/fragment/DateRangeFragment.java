/*
 * Base for list screens filtered by a day range. It inserts a start/end date bar above the list
 * and keeps the chosen days as year, zero-based month and day fields. Picking either date reloads
 * the list. Each load turns the range into a start string at 00:00:00 and an end string at
 * 23:59:59, shows both on the bar and passes them to the subclass through onDateRangeChanged.
 * Subclasses decide through matchesQuery which response keys belong to their query. Matching
 * errors, completions and results then drive the error state, the refresh indicator and the list
 * rows.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.GenericResponse;
import app.event.PagedListController;
import app.util.DimenUtils;

import com.miremex.packet.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public abstract class DateRangeFragment<T> extends TitleBarListFragment<T> {
    protected TextView startDateTv;
    protected TextView endDateTv;
    protected LinearLayout dateRangeLayout;
    protected int startYear;
    protected int startMonth;
    protected int startDay;
    protected int endYear;
    protected int endMonth;
    protected int endDay;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        this.dateRangeLayout = (LinearLayout)LayoutInflater.from(this.getContext()).inflate(R.layout.layout_workload_datatime, null);
        this.startDateTv = this.dateRangeLayout.findViewById(R.id.layout_workload_datatime_start_tv);
        this.endDateTv = this.dateRangeLayout.findViewById(R.id.layout_workload_datatime_end_tv);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so both ends start at
        // today. MONTH is zero-based, which is the same form DatePickerDialog takes and returns.
        this.startYear = Calendar.getInstance().get(1);
        this.startMonth = Calendar.getInstance().get(2);
        this.startDay = Calendar.getInstance().get(5);
        this.endYear = this.startYear;
        this.endMonth = this.startMonth;
        this.endDay = this.startDay;
        this.startDateTv.setOnClickListener((v) -> {
            // The picker opens on the stored start day. Confirming a day stores it and reloads at
            // once.
            DatePickerDialog dialog = new DatePickerDialog(this.getContext(), 3, (view2, year, month, dayOfMonth) -> {
                this.startYear = year;
                this.startMonth = month;
                this.startDay = dayOfMonth;
                this.loadData();
            }, this.startYear, this.startMonth, this.startDay);
            dialog.show();
        });
        this.endDateTv.setOnClickListener((v) -> {
            DatePickerDialog dialog = new DatePickerDialog(this.getContext(), 3, (view2, year, month, dayOfMonth) -> {
                this.endYear = year;
                this.endMonth = month;
                this.endDay = dayOfMonth;
                this.loadData();
            }, this.endYear, this.endMonth, this.endDay);
            dialog.show();
        });
        ((LinearLayout)view).addView(this.dateRangeLayout, 1);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.setDividerOffset(DimenUtils.dp(8.0F));
        // Runs before the first loadData, so anything the subclass prepares here is in place when
        // onDateRangeChanged first fires.
        this.setupFilterViews();
        this.loadData();
    }

    protected abstract void setupFilterViews();

    protected abstract void onDateRangeChanged(String startTime, String endTime);

    @Override
    public boolean onKeyRemoved(String key) {
        // A matching key marks the query as failed: the error state is shown and the event is
        // consumed. Other keys go to the parent.
        if (this.matchesQuery(key)) {
            this.showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (this.matchesQuery(key)) {
            this.hideStateLayout();
            this.stopRefreshing();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (this.matchesQuery(key)) {
            GenericResponse<?> response = (GenericResponse<?>)value;
            // The response result is handed over as a raw List and replaces the current rows.
            this.replaceData((List)response.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    protected abstract boolean matchesQuery(String key);

    @Override
    protected void loadData() {
        super.loadData();
        Calendar calendar = Calendar.getInstance();
        // set() leaves the milliseconds at their current value, but the format has no millisecond
        // field, so the text is unaffected. Example: with start and end on the same day, the
        // strings are that day's 00:00:00 and 23:59:59, covering the whole day.
        calendar.set(this.startYear, this.startMonth, this.startDay, 0, 0, 0);
        String startTime = this.dateFormat.format(calendar.getTimeInMillis());
        calendar.set(this.endYear, this.endMonth, this.endDay, 23, 59, 59);
        String endTime = this.dateFormat.format(calendar.getTimeInMillis());
        this.startDateTv.setText(startTime);
        this.endDateTv.setText(endTime);
        // The subclass receives exactly the strings now on the bar, after the parent's loadData
        // has run.
        this.onDateRangeChanged(startTime, endTime);
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
