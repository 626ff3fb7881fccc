/*
 * Base for list screens filtered by a date range and a keyword. onViewInflated inflates a header
 * with two date views and a search box and inserts it into the root layout. It sets both dates to
 * today, then calls initPresenters and loadData in that order. loadData turns the stored year,
 * month and day fields into "yyyy-MM-dd HH:mm:ss" strings, from the first second of the start day
 * to the last second of the end day. It writes them into the date views and passes them to
 * queryByDateRange. Subclasses mark their keys through isOwnRequest, and the default callbacks
 * show an error, hide the overlay, or replace the rows for those keys.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.GenericResponse;
import app.event.PagedListController;
import app.util.DimenUtils;
import app.util.KeyboardUtil;

import com.miremex.packet.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public abstract class DateRangeSearchFragment<T> extends TitleBarListFragment<T> {
    protected TextView startDateView;
    protected TextView endDateView;
    protected EditText searchEdit;

    protected LinearLayout container;

    /**
     * The month fields are zero-based, as Calendar.MONTH and DatePickerDialog both use, and they
     * go back into Calendar.set unchanged.
     */
    protected int startYear;
    protected int startMonth;
    protected int startDay;
    protected int endYear;
    protected int endMonth;
    protected int endDay;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    protected abstract void initPresenters();

    /**
     * The text is trimmed, so "  abc " searches for "abc". The search is started before the
     * keyboard is hidden.
     */
    private void submitSearch(View view) {
        search(searchEdit.getText().toString().trim());
        KeyboardUtil.hideKeyboard(getContext(), view);
    }

    protected abstract void queryByDateRange(String strartTime, String endTime);

    @Override

    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // Requires arguments holding the title key. Subclasses may replace this tip after the
        // super call, as AppointmentManageFragment does.
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
        // Inflated without a parent. The header only joins the view tree when it is added to the
        // root below.
        container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.my_date_search_layout, null);
        startDateView = container.findViewById(R.id.layout_workload_datatime_start_tv);
        endDateView = container.findViewById(R.id.layout_workload_datatime_end_tv);
        searchEdit = container.findViewById(R.id.search_et);
        startYear = Calendar.getInstance().get(Calendar.YEAR);
        startMonth = Calendar.getInstance().get(Calendar.MONTH);
        startDay = Calendar.getInstance().get(Calendar.DATE);
        // The end date starts equal to the start date, so the first load covers today from
        // 00:00:00 to 23:59:59.
        endYear = startYear;
        endMonth = startMonth;
        endDay = startDay;
        startDateView.setOnClickListener(view1 -> {
            // A picked date is stored and the list reloads at once. Nothing checks that the start
            // date stays on or before the end date.
            DatePickerDialog dialog = new DatePickerDialog(getContext(), DatePickerDialog.THEME_HOLO_LIGHT, (datePicker, i, i1, i2) -> {
                startYear = i;
                startMonth = i1;
                startDay = i2;
                loadData();
            }, startYear, startMonth, startDay);
            dialog.show();
        });
        endDateView.setOnClickListener(view1 -> {
            DatePickerDialog dialog = new DatePickerDialog(getContext(), DatePickerDialog.THEME_HOLO_LIGHT, (datePicker, i, i1, i2) -> {
                endYear = i;
                endMonth = i1;
                endDay = i2;
                loadData();
            }, endYear, endMonth, endDay);
            dialog.show();
        });
        searchEdit.setOnEditorActionListener((view1, actionId, keyEvent) -> {
            // Only the keyboard's search action submits. Other actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch(view1);
                return true;
            }
            return false;
        });
        if (!TextUtils.isEmpty(getSearchHint())) {
            searchEdit.setHint(getSearchHint());
        }
        ((LinearLayout) view).addView(container, 1);
        recyclerView.setVisibility(View.VISIBLE);
        setDividerOffset(DimenUtils.dp2px(8.0F));
        // Presenters must exist before loadData, because queryByDateRange uses them.
        initPresenters();
        loadData();

    }

    protected abstract boolean isOwnRequest(String key);

    @Override
    public boolean onKeyRemoved(String key) {
        if (isOwnRequest(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (isOwnRequest(key)) {
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (isOwnRequest(key)) {
            // The value must be a GenericResponse that wraps a List of T, or the cast fails.
            List<T> items = ((GenericResponse<List<T>>) value).getResult();
            replaceData(items);
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    protected abstract String getSearchHint();

    protected abstract void search(String keyword); // 按关键字查询并刷新

    @Override
    protected void loadData() {
        super.loadData();

        Calendar calendar = Calendar.getInstance();
        // The same Calendar is reused for both ends. Each set call rewrites the date and time
        // fields, and leftover milliseconds do not matter because the pattern has no millisecond
        // field.
        calendar.set(startYear, startMonth, startDay, 0, 0, 0);
        String startTime = dateFormat.format(calendar.getTimeInMillis());
        calendar.set(endYear, endMonth, endDay, 23, 59, 59);
        String endTime = dateFormat.format(calendar.getTimeInMillis());
        // The views show the full timestamps, including the time part, and subclasses later read
        // these texts back to rerun queries.
        startDateView.setText(startTime);
        endDateView.setText(endTime);
        queryByDateRange(startTime, endTime);
    }

    /**
     * Returns null, so no paged list controller is supplied and loading is driven through
     * loadData.
     */
    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
