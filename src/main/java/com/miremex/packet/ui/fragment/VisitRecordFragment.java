/*
 * Shows a patient's follow-up visit records under a patient header card. The PatientProfile comes
 * from the EXTRA_NAME_PATIENT argument. onViewInflated builds the header from it, creates a
 * RequestHandler and calls loadData, which requests the records by patient id. For the matching
 * key, the handler's callbacks drive the error state and the list contents, and show an empty-list
 * message once loading ends.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.FollowUpRecord;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.event.PagedListController;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.CommonInfoAdapter2;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class VisitRecordFragment extends TitleBarListFragment<FollowUpRecord> {
    private RequestHandler presenter;
    private PatientProfile patient;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("回访记录");
        // Inflated without a parent and inserted at index 1 of the root view, which is cast to
        // LinearLayout for that call.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_patient, null);
        headerView.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);
        ImageView iconIv = headerView.findViewById(R.id.item_my_patient_icon_iv);
        TextView nameTv = headerView.findViewById(R.id.item_my_patient_name_tv);
        TextView phoneTv = headerView.findViewById(R.id.item_my_patient_phone_tv);
        TextView ageTv = headerView.findViewById(R.id.item_my_patient_age_tv);
        TextView pidTv = headerView.findViewById(R.id.item_my_patient_pid_tv);
        TextView sexTv = headerView.findViewById(R.id.item_my_patient_sex_tv);
        TextView cardNoTv = headerView.findViewById(R.id.card_no);
        TextView ybCardTv = headerView.findViewById(R.id.yb_card);
        TextView accountTv = headerView.findViewById(R.id.account);
        TextView numberTv = headerView.findViewById(R.id.number);

        nameTv.setText(patient.getPatientName());
        // Concatenation turns the id into text, so id 88 shows as "(pid:  88)".
        pidTv.setText("(pid:  " + patient.getPatientId() + ")");
        // A null or empty phone hides the phone row; otherwise the row is filled in and shown.
        if (TextUtils.isEmpty(patient.getPatientTel())) {
            phoneTv.setVisibility(View.GONE);
        } else {
            phoneTv.setText(patient.getPatientTel());
            phoneTv.setVisibility(View.VISIBLE);
        }
        ageTv.setText(patient.getPatientAge() + "");
        sexTv.setText(patient.getPatientSex());
        cardNoTv.setText("自费卡号： " + patient.getCardNo());
        ybCardTv.setText("医保卡号： " + patient.getInsuranceCardNo());
        accountTv.setText("自费卡号余额:  " + patient.getCardBalance());
        numberTv.setText("看病次数:  " + patient.getVisitCount());
        // Any patient not reported as male gets the woman icon and orange sex text.
        if (patient.isMale()) {
            iconIv.setImageResource(R.drawable.ic_patient_man);
            sexTv.setTextColor(getContext().getResources().getColor(R.color.common_green));
        } else {
            iconIv.setImageResource(R.drawable.ic_patient_woman);
            sexTv.setTextColor(
                    getContext().getResources().getColor(R.color.common_orange));
        }

        ((LinearLayout) view).addView(headerView, 1);
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        // Reads the same argument key that onDataReady uses for patient.
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        recyclerView.setVisibility(View.VISIBLE);
        presenter = new RequestHandler();
        presenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // For the follow-up request this callback shows the error state and is not passed to the
        // superclass.
        if (presenter.matchesChargeRef(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.matchesChargeRef(key)) {
            hideStateLayout();
            stopRefreshing();
            // Once loading ends, an empty adapter shows the no-records message instead of a blank
            // list.
            if (isAdapterEmpty()) {
                showEmptyState("暂无回访记录");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.matchesChargeRef(key)) {
            // The unchecked cast assumes the value is the follow-up list response for this key.
            GenericResponse<List<FollowUpRecord>> response =
                    (GenericResponse<List<FollowUpRecord>>) value;
            replaceData(response.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected ListAdapter<FollowUpRecord> createAdapter() {
        return new CommonInfoAdapter2();
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Needs patient to be set; its id selects whose follow-ups are loaded.
        presenter.loadPatHistoryHuifang(patient.getPatientId());
    }

    @Override
    protected PagedListController createPresenter() {
        // No paging controller is supplied; loading goes through the RequestHandler.
        return null;
    }
}
