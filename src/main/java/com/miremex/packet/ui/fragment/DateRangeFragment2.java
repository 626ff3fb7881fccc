/*
 * Adds a start/end date bar to a titled list and keeps the chosen range as separate year, month
 * and day fields. Picking a date in either dialog stores it and calls loadData. loadData turns the
 * range into full-day timestamps, shows them, and passes them to the subclass through
 * onDateRangeChanged. Subclasses create their handler in initPresenter and name their load key in
 * isLoadTag. The three notification callbacks then map that key to the error state, hiding the
 * state layout, or replacing the list.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.PagedListController;
import app.util.DimenUtils;

import com.miremex.packet.R;

import app.clinic.model.GenericResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public abstract class DateRangeFragment2<T> extends TitleBarListFragment<T> {
    private TextView startDateText;
    private TextView endDateText;
    protected LinearLayout dateLayout;

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Month fields hold Calendar's zero-based month, the same form DatePickerDialog passes back
     * and Calendar.set takes, so no conversion is done anywhere.
     */
    private int startYear;
    private int startMonth;
    private int startDay;

    private int endYear;
    private int endMonth;
    private int endDay;

    protected abstract void initPresenter();

    @Override protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));

        // Inflated without a parent and later inserted at index 1 of the root, so the root view
        // must be a LinearLayout that already has at least one child.
        dateLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_workload_datatime, null);
        startDateText = dateLayout.findViewById(R.id.layout_workload_datatime_start_tv);
        endDateText = dateLayout.findViewById(R.id.layout_workload_datatime_end_tv);

        startYear = Calendar.getInstance().get(Calendar.YEAR);
        startMonth = Calendar.getInstance().get(Calendar.MONTH);
        startDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // the default range ends one week after today
        endYear = startYear;
        endMonth = startMonth;
        // The day can exceed the month's length. Calendar is lenient by default, so the set call
        // in loadData rolls it over: day 35 of a 30-day month becomes day 5 of the next month.
        endDay = startDay + 7;

        // Each dialog opens on the stored date for its end. Choosing a date overwrites only that
        // end and reloads at once, because the two ends are set independently.
        startDateText.setOnClickListener(v -> {
            new DatePickerDialog(getContext(), 3, (view1, year, month, dayOfMonth) -> {
                startYear = year;
                startMonth = month;
                startDay = dayOfMonth;
                loadData();
            }, startYear, startMonth, startDay).show();
        });
        endDateText.setOnClickListener(v -> {
            new DatePickerDialog(getContext(), 3, (view1, year, month, dayOfMonth) -> {
                endYear = year;
                endMonth = month;
                endDay = dayOfMonth;
                loadData();
            }, endYear, endMonth, endDay).show();
        });

        ((LinearLayout) view).addView(dateLayout, 1);

        recyclerView.setVisibility(View.VISIBLE);
        setDividerOffset(DimenUtils.dp2px(8.0F));
        // initPresenter must run before the first loadData, because loadData ends in
        // onDateRangeChanged, where subclasses send their request.
        initPresenter();
        loadData();
    }

    protected abstract void onDateRangeChanged(String start, String end);

    @Override public boolean onKeyRemoved(String key) {
        if (isLoadTag(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (isLoadTag(key)) {hideStateLayout();return true;}
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (isLoadTag(key)) {
            // The load key's value is cast to a response wrapping the list; its result replaces
            // the adapter contents rather than being appended.
            GenericResponse<List<T>> response = (GenericResponse<List<T>>) value;
            replaceData(response.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    protected abstract boolean isLoadTag(String tag);

    @Override protected void loadData() {
        super.loadData();
        Calendar calendar = Calendar.getInstance();

        // Start is pinned to 00:00:00 and end to 23:59:59, so both chosen days lie wholly inside
        // the range. The same Calendar is reused, and each set call overwrites the date and time
        // fields that the format prints.
        calendar.set(startYear, startMonth, startDay, 0, 0, 0);
        String start = dateFormat.format(calendar.getTimeInMillis());

        calendar.set(endYear, endMonth, endDay, 23, 59, 59);
        String end = dateFormat.format(calendar.getTimeInMillis());

        startDateText.setText(start);
        endDateText.setText(end);
        onDateRangeChanged(start, end);
    }

    @Override protected PagedListController createPresenter() {
        return null;
    }
}
