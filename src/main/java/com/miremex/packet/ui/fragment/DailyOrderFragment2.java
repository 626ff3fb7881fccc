/*
 * Shows reserve entries for one fendianId between today's start and end times, with a header
 * layout above the list. The one-argument constructor stores the id in the arguments bundle, and
 * onViewInflated reads it back from there. Loading is not started on create; onViewInflated
 * creates the RequestHandler, registers this fragment as its listener and then calls loadData. The
 * result comes back through onValueReplaced, which replaces the adapter data and makes the list
 * visible.
 */
package com.miremex.packet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.clinic.model.GenericResponse;
import app.clinic.model.ReserveEntity;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.LeadHeadAdapter;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.miremex.packet.util.DateUtils;
import com.mk.core.ui.widget.ListAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Lists orders for the fendianId given at construction and kept in the arguments, limited to
 * today.
 */
public final class DailyOrderFragment2 extends TitleBarListFragment<ReserveEntity> {
    private HashMap _$_findViewCache;
    private String fendianId;

    public RequestHandler workspaceModel;

    public DailyOrderFragment2() {
        super();
    }

    public DailyOrderFragment2(String fendianId) {
        super();
        this.fendianId = fendianId;
        Bundle args = new Bundle();
        args.putString("EXTRA_NAME_MENZHENINFO", fendianId);
        setArguments(args);
    }

    /**
     * Does nothing when the cache was never created; onDestroyView calls it after the base class
     * tears down the view.
     */
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }


    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        View headerView = mLayoutInflater.inflate(R.layout.lead_daily_order_head_layout, null);
        this.addHeaderView(headerView);
        this.workspaceModel = new RequestHandler();
        this.workspaceModel.addListener(this);
        // Read from the bundle rather than trusted from the field, because a fragment the system
        // re-creates is built with the no-argument constructor, and only the arguments carry the
        // id.
        this.fendianId = getArguments().getString("EXTRA_NAME_MENZHENINFO");
        // Must come after workspaceModel is assigned, because loadData calls it directly.
        this.loadData();
    }

    @Override
    protected boolean shouldInitOnCreate() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each load asks for exactly today's window, so the same fragment shows another day's
        // entries after midnight once it reloads.
        this.workspaceModel.loadDorAppointment(fendianId, DateUtils.getTodayStartTime(), DateUtils.getTodayEndTime());
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (this.workspaceModel.matchesChargeLabel(key)) {
            // The unchecked cast assumes the matching key always carries a list of ReserveEntity,
            // and the whole list replaces the current content rather than being appended.
            this.replaceData(((GenericResponse<List<ReserveEntity>>) value).getResult());
            this.recyclerView.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onValueReplaced(key, value);
    }


    @Override
    protected ListAdapter createAdapter() {
        return new LeadHeadAdapter();
    }


    @Override
    protected PagedListController<?, ?> createPresenter() {
        // No paged controller, so requests go only through workspaceModel.
        return null;
    }
}
