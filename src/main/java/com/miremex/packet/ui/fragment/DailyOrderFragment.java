/*
 * Shows the reservation entries of one branch for a chosen date range. The branch id comes in
 * through the constructor and is kept in the arguments. setupFilterViews reads it back, creates
 * the RequestHandler and registers this fragment as its listener. Each date-range change sends a
 * load request. The handler's callbacks are filtered with matchesChargeLabel, so only this
 * request's key changes the list. setupFilterViews must run before onDateRangeChanged or any
 * callback, because they all use mDoctorWorkspaceModel.
 */
package com.miremex.packet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.clinic.model.GenericResponse;
import app.clinic.model.ReserveEntity;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.LeadHeadAdapter;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 每日订单列表，按分店和日期范围加载
 */
public final class DailyOrderFragment extends DateRangeFragment<ReserveEntity> {
    public RequestHandler mDoctorWorkspaceModel;
    private HashMap _$_findViewCache;

    private String fendianId;

    /**
     * setupFilterViews reads the branch id from the arguments, so an instance built this way needs
     * its arguments set before that call.
     */
    public DailyOrderFragment() {
    }

    /**
     * Every order load is scoped to this branch id, which the arguments keep when the screen is
     * recreated.
     */
    public DailyOrderFragment(String fendian_id) {
        this.fendianId = fendian_id;
        Bundle args = new Bundle();
        // This key must match the one read in setupFilterViews, or fendianId comes back empty
        // after recreation.
        args.putString("EXTRA_NAME_MENZHENINFO", fendian_id);
        setArguments(args);
    }

    @Override
    protected void setupFilterViews() {
        RequestHandler model = new RequestHandler();
        this.mDoctorWorkspaceModel = model;
        // The branch id is read from the arguments rather than the field, because a recreated
        // instance goes through the no-argument constructor and its field starts unset.
        this.fendianId = getArguments().getString("EXTRA_NAME_MENZHENINFO");

        // Registering is what routes onKeyQueried, onKeyRemoved and onValueReplaced for this
        // request back to the fragment.
        model.addListener(this);
    }

    /**
     * Empties the view cache only if one was ever created; onDestroyView calls it after the views
     * are torn down.
     */
    public void clearCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        View headView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.lead_daily_order_head_layout, null);
        this.addHeaderView(headView);
    }

    @Override
    protected void onDateRangeChanged(String start, String end) {
        // Each change sends a fresh request for the same branch; its result arrives later through
        // onValueReplaced and replaces the whole list.
        this.mDoctorWorkspaceModel.loadAppointmentByDate(this.fendianId, start, end);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // Keys that matchesChargeLabel rejects belong to other requests and go to the base class
        // unchanged.
        if (this.mDoctorWorkspaceModel.matchesChargeLabel(key)) {
            this.showErrorState();
            return true;
        } else {
            return super.onKeyRemoved(key);
        }
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (this.mDoctorWorkspaceModel.matchesChargeLabel(key)) {
            this.hideStateLayout();
            this.stopRefreshing();
            return true;
        } else {
            return super.onKeyQueried(key);
        }
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (this.mDoctorWorkspaceModel.matchesChargeLabel(key)) {
            // The value is cast to the response type of the appointment load, and its result list
            // replaces the adapter contents.
            this.replaceData(((GenericResponse<List<ReserveEntity>>) value).getResult());
            return true;
        } else {
            return super.onValueReplaced(key, value);
        }
    }

    @Override
    protected boolean matchesQuery(String key) {
        return this.mDoctorWorkspaceModel.matchesChargeLabel(key);
    }

    @Override
    protected boolean shouldInitOnCreate() {
        // Returns false, so this fragment does not take the base class's load-on-create path;
        // loading here starts from onDateRangeChanged.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    protected ListAdapter<ReserveEntity> createAdapter() {
        return new LeadHeadAdapter();
    }
}
