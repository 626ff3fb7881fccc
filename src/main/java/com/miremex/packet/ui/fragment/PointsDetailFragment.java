/*
 * Shows the patient from the fragment arguments as a header card above a list of MemberPoints rows
 * loaded from RequestHandler. Unlike the card rate screen, the patient is read inside
 * onViewInflated itself, and the request is started there directly. The list callbacks act only on
 * keys matched by matchesChargeDate. They show loading on a removed key, end loading and
 * refreshing on a queried key, and swap in the rows on a replaced value.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.GenericResponse;
import app.clinic.model.MemberPoints;
import app.clinic.model.PatientProfile;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.ChargeInfoAdapter3;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import app.event.PagedListController;

import java.util.List;

public class PointsDetailFragment extends TitleBarListFragment<MemberPoints> {

    /**
     * Read from the "EXTRA_NAME_PATIENT" argument at the start of onViewInflated; the header and
     * the request both dereference it.
     */
    private PatientProfile patient;

    /**
     * Created in onViewInflated before the request starts; all three callbacks dereference it.
     */
    private RequestHandler requestHandler;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("积分明细");
        // Reading the patient here means the header never depends on onDataReady having run, but
        // getArguments() must still be non-null.
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_patient, null);
        View patientViews = headerView.findViewById(R.id.item_my_patient_more_iv);
        patientViews.setVisibility(View.GONE);

        ImageView avatarIv = headerView.findViewById(R.id.item_my_patient_icon_iv);
        TextView nameTv = headerView.findViewById(R.id.item_my_patient_name_tv);
        TextView phone = headerView.findViewById(R.id.item_my_patient_phone_tv);
        TextView age = headerView.findViewById(R.id.item_my_patient_age_tv);
        TextView pid = headerView.findViewById(R.id.item_my_patient_pid_tv);
        TextView sex = headerView.findViewById(R.id.item_my_patient_sex_tv);
        TextView cardno = headerView.findViewById(R.id.card_no);
        TextView ybcardno = headerView.findViewById(R.id.yb_card);
        TextView cardbalance = headerView.findViewById(R.id.account);
        TextView number = headerView.findViewById(R.id.number);

        nameTv.setText(patient.getPatientName());
        pid.setText("(pid:  " + patient.getPatientId() + ")");
        // isEmpty covers both null and "", so the phone view is hidden instead of showing blank
        // text.
        if (TextUtils.isEmpty(patient.getPatientTel())) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setText(patient.getPatientTel());
            phone.setVisibility(View.VISIBLE);
        }
        // The "" prefix makes the argument a String, so setText shows the age as text.
        age.setText("" + patient.getPatientAge());
        sex.setText(patient.getPatientSex());
        cardno.setText("自费卡号： " + patient.getCardNo());
        ybcardno.setText("医保卡号： " + patient.getInsuranceCardNo());
        cardbalance.setText("自费卡号余额:  " + patient.getCardBalance());
        number.setText("看病次数:  " + patient.getVisitCount());
        // Any patient for whom isMale() is false gets the woman icon and orange text.
        if (patient.isMale()) {
            avatarIv.setImageResource(R.drawable.ic_patient_man);
            sex.setTextColor(getContext().getResources().getColor(
                    R.color.common_green));
        } else {
            avatarIv.setImageResource(R.drawable.ic_patient_woman);
            sex.setTextColor(getContext().getResources().getColor(
                    R.color.common_orange));
        }
        // Requires the root view to be a LinearLayout; the header becomes its second child.
        LinearLayout root = (LinearLayout) view;
        root.addView(headerView, 1);
        setDividerOffset(getResources().getDimensionPixelOffset(
                R.dimen.common_list_top_height));
        recyclerView.setVisibility(View.VISIBLE);
        // The listener is registered before the request is issued, so callbacks for this request
        // reach this fragment.
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        requestHandler.loadPatHistoryCardJifen(patient.getPatientId());
    }

    @Override
    public boolean onKeyRemoved(String key) {

        // Matched keys show the loading state; unmatched keys fall through to the base class.
        if (requestHandler.matchesChargeDate(key)) {
            showLoading();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {

        if (requestHandler.matchesChargeDate(key)) {
            hideStateLayout();
            // Besides hiding the state layout, this ends any refreshing state, so a refresh
            // indicator does not stay on after the load.
            stopRefreshing();
            if (isAdapterEmpty()) {
                showEmptyState("暂无积分信息");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesChargeDate(key)) {
            // This is an unchecked cast: a matched value must be a GenericResponse holding a List
            // of MemberPoints, and replaceData replaces every current row.
            GenericResponse<List<MemberPoints>> myPatients = (GenericResponse<List<MemberPoints>>) value;
            List<MemberPoints> chargeInfos = myPatients.getResult();
            replaceData(chargeInfos);
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected ListAdapter<MemberPoints> createAdapter() {
        return new ChargeInfoAdapter3();
    }

    @Override
    protected PagedListController createPresenter() {
        // No paged controller. Rows come only from requestHandler.
        return null;
    }

}
