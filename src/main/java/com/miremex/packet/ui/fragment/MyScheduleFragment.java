/*
 * Shows the signed-in user's work schedule as a list, and opens a schedule item screen when a row
 * is tapped. onViewInflated sets the divider offset, creates a StaffFilter, registers as its
 * listener, installs the row tap handler and starts the load. The filter's responses reach the key
 * callbacks, which act only on keys that matchCount accepts and defer all others to
 * TitleBarListFragment. The leave actions in the adapter are wired but do nothing.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.notify.handlers.StaffFilter;
import app.manager.UserManager;
import app.clinic.model.DoctorSchedule;
import app.clinic.model.GenericResponse;
import app.ui.adapter.CommonInfoAdapter;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class MyScheduleFragment extends TitleBarListFragment<DoctorSchedule> {
    private StaffFilter listPresenter;

    @Override
    protected void onViewInflated(final View view) {
        super.onViewInflated(view);
        // Offsets the list divider by the common list top height dimension.
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        setTitle("我的排班");
        listPresenter = new StaffFilter();
        listPresenter.addListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        setItemListener((itemView, position, item) -> {
            // The row item is cast to DoctorSchedule, which holds because the adapter is typed to
            // that class.
            ScreenLauncher.openWorkTimeItem(getContext(), (DoctorSchedule) item);
        });

        loadData();
    }

    @Override
    public void onChanged(final boolean value) {
        // Only forwards to the base class; no schedule-specific handling.
        super.onChanged(value);
    }


    @Override
    public boolean onValueChanged(final String key, final Object value) {
        if (listPresenter.matchCount(key)) {
            // A value change on the schedule key shows the loading state.
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(final String key) {
        if (listPresenter.matchCount(key)) {
            // A removed schedule key is shown as a load error.
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(final String key) {
        if (listPresenter.matchCount(key)) {
            hideStateLayout();
            stopRefreshing();
            // An empty result shows a message asking the user to set up a schedule first.
            if (isAdapterEmpty()) showEmptyState("暂无排班信息，请先排班后再查看！");
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onValueReplaced(final String key, final Object value) {
        if (listPresenter.matchCount(key)) {
            GenericResponse<List<DoctorSchedule>> response = (GenericResponse<List<DoctorSchedule>>) value;
            // The schedule list replaces the adapter contents in full.
            replaceData(response.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        // Only forwards to the base class.
        super.onDataReady();
    }

    @Override protected void loadData() {
        super.loadData();
        // The base load runs first, then the request is sent using the current user's type from
        // UserManager.
        listPresenter.loadCount(UserManager.getInstance().getUserType());
    }

    @Override
    protected ListAdapter<DoctorSchedule> createAdapter() {
        return new CommonInfoAdapter(new CommonInfoAdapter.OnLeaveClickListener() {
            // Both leave callbacks are empty, so the apply and cancel actions in a row have no
            // effect.
            @Override
            public void onApplyLeave(final DoctorSchedule info, final int position) {

            }

            @Override
            public void onCancelLeave(final DoctorSchedule info, final int position) {

            }
        });
    }

    @Override
    protected PagedListController createPresenter() {
        // Loading goes through listPresenter, so no paged controller is created.
        return null;
    }
}
