/*
 * Plugs a QueryHandler into the date-range list base class. A date change goes to setQuerySecond,
 * matchesQuery lets the base class recognise the handler's result keys, and ReportLogAdapter draws
 * the rows.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.RegistrationRecord;
import app.notify.handlers.QueryHandler;
import app.ui.adapter.ReportLogAdapter;

import com.mk.core.ui.widget.ListAdapter;

/**
 * 门诊日志: the registrations of a date range (app_report_rizhi), under the title passed as
 * EXTRA_NAME_TITLE.
 */
public class TitledFragment extends DateRangeFragment<RegistrationRecord> {
    private QueryHandler presenter;

    @Override
    protected void setupFilterViews() {
        // The handler is created in this hook, and onDateRangeChanged and matchesQuery both
        // dereference it. It must therefore exist before the base class first calls either of
        // them.
        presenter = new QueryHandler();
        presenter.addListener(this);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
    }

    @Override
    protected void onDateRangeChanged(String startTime, String endTime) {
        presenter.setQuerySecond(startTime, endTime);
    }

    @Override
    protected boolean matchesQuery(String key) {
        return presenter.matchesQuerySecond(key);
    }

    @Override
    protected ListAdapter<RegistrationRecord> createAdapter() {
        return new ReportLogAdapter();
    }
}
