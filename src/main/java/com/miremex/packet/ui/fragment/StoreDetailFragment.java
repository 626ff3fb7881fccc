/*
 * Shows one branch's daily statistics on a single screen: patient, prescription, card and online
 * appointment counts, today's takings, card balance and SMS totals. The branch code comes from the
 * constructor or, failing that, from the fragment arguments. onViewInflated binds the text views,
 * creates a RequestStore, registers as its listener and loads the profile. The first entry of the
 * response list fills the views, and only keys that hasProfile accepts are handled here.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.notify.handlers.RequestStore;
import app.clinic.model.ClinicDailyStats;
import app.clinic.model.GenericResponse;

import com.miremex.packet.R;

import java.util.List;

public class StoreDetailFragment extends TitleBarFragment {
    /**
     * One text view per statistic, each filled from the matching getter of the first response
     * entry.
     */
    private TextView patientCountText, prescriptionCountText, cardCountText, onlineRegisterCountText, onlineOrderCountText, onlineOrderUnpaidCountText,
            todayReceiptText, todayReceivableText, todayDiscountText, todayActualText, cardBalanceText,branchNameText,branchIdText,feeSmsText,countSmsText;

    private RequestStore presenter;
    /**
     * Branch code sent with the profile request; it is null after the no-argument constructor
     * until onViewInflated reads it from the arguments.
     */
    private String BranchAppCode;
    /**
     * Android recreates fragments through the no-argument constructor and restores their
     * arguments, which is why the code is also stored in the arguments.
     */
    public StoreDetailFragment() { super(); }

    public StoreDetailFragment(String code) {
        super();
        BranchAppCode = code;
        Bundle args = new Bundle();
        // The code is also stored in the arguments so that a recreated instance can recover it in
        // onViewInflated.
        args.putString("EXTRA_NAME_MENZHENINFO", code);
        setArguments(args);
    }

    @Override
    protected void onViewInflated(final View view) {
        super.onViewInflated(view);
        // A null or empty field falls back to the argument, which covers a fragment recreated
        // through the no-argument constructor.
        if (BranchAppCode==null || BranchAppCode.equals("")) { BranchAppCode = getArguments().getString("EXTRA_NAME_MENZHENINFO"); }
        setTitle("门店详情");

        patientCountText = findView(R.id.pat_sum);
        prescriptionCountText = findView(R.id.chufang_sum);
        cardCountText = findView(R.id.card_sum);
        onlineRegisterCountText = findView(R.id.ol_register_sum);
        onlineOrderCountText = findView(R.id.ol_order_sum);

        onlineOrderUnpaidCountText = findView(R.id.ol_order_no_sum);
        todayReceiptText = findView(R.id.today_shoufei);
        todayReceivableText = findView(R.id.today_yingshou_sum);

        todayDiscountText = findView(R.id.today_zhekou);
        todayActualText = findView(R.id.today_shishou);

        cardBalanceText = findView(R.id.card_yue);
        branchNameText = findView(R.id.fendian_name);
        branchIdText = findView(R.id.fendian_id);
        feeSmsText = findView(R.id.fee_short_message);
        countSmsText = findView(R.id.count_short_message);

        // The presenter is created only here, after the views are bound, so loadData must not run
        // before this point.
        presenter = new RequestStore();
        presenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onKeyRemoved(final String key) {
        if (presenter.hasProfile(key)) {
            // A removed profile key is shown as a load error.
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(final String key) {
        if (presenter.hasProfile(key)) {
            // Only the state layout is hidden; this screen has no list or refresh.
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @SuppressLint("SetTextI18n")
    @Override
    @SuppressWarnings("unchecked")
    public boolean onValueReplaced(final String key, final Object value) {
        if (presenter.hasProfile(key)) {
            final GenericResponse<List<ClinicDailyStats>> response = (GenericResponse<List<ClinicDailyStats>>) value;

            // Only the first entry is shown; the list is assumed to hold this branch's single row.
            ClinicDailyStats clinicDailyStats = response.getResult().get(0);
            patientCountText.setText(clinicDailyStats.getPatientTotal());
            prescriptionCountText.setText(clinicDailyStats.getPrescriptionTotal());
            cardCountText.setText(clinicDailyStats.getCardCreatedTotal());
            onlineRegisterCountText.setText(clinicDailyStats.getOnlineRegisteredTotal());
            onlineOrderCountText.setText(clinicDailyStats.getOnlineAppointmentTotal());
            onlineOrderUnpaidCountText.setText(clinicDailyStats.getOnlineAppointmentUnvisitedTotal());
            todayReceiptText.setText(clinicDailyStats.getTodayFeePaymentCount());
            todayReceivableText.setText(clinicDailyStats.getTodayReceivableTotal() +"");
            todayDiscountText.setText(clinicDailyStats.getTodayDiscountTotal() +"");
            todayActualText.setText(clinicDailyStats.getTodayActualTotal() +"");
            cardBalanceText.setText(clinicDailyStats.getCardBalanceTotal() +"");
            branchNameText.setText(clinicDailyStats.getTitle()+"");
            // The branch id is shown after a fixed label.
            branchIdText.setText("分店ID:    " + clinicDailyStats.getBranchId());
            feeSmsText.setText(clinicDailyStats.getShortMessageTotal()+"");
            countSmsText.setText(clinicDailyStats.getShortMessageCount()+"");
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    /**
     * Returning false is passed to TitleBarFragment through this hook; the load here is started
     * from onViewInflated.
     */
    @Override protected boolean shouldInitOnCreate() { return false; }

    /**
     * Reuses the leader query layout, which holds all the statistic views bound above.
     */
    @Override protected int getLayoutId() { return R.layout.fragment_leader_query; }

    /**
     * Left empty; the presenter is created in onViewInflated instead.
     */
    @Override protected void setupTitleBar() { }

    /**
     * Sends the branch code resolved in onViewInflated; the result arrives in onValueReplaced.
     */
    @Override protected void loadData() { presenter.loadProfile(BranchAppCode); }

}
