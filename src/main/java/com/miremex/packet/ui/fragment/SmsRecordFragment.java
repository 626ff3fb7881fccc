/*
 * Shows one patient's text-message history under a header card describing that patient. The
 * patient is read from the fragment arguments in onDataReady. onViewInflated fills the card from
 * that patient and inserts it above the list, and loadData requests the history by the current
 * user's type and the patient id. RequestHandler events matched by matchesChargeKind drive the
 * error state, the refresh end with an empty-history message, and the rows.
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
import app.clinic.model.PatientProfile;
import app.clinic.model.SmsMessage;
import app.event.PagedListController;
import app.manager.UserManager;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.CommonInfoAdapter3;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class SmsRecordFragment extends TitleBarListFragment<SmsMessage> {
    private PatientProfile patient;
    private RequestHandler presenter;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        this.setTitle("短信记录");
        // Inflated with no parent and added to the root later, so the item layout's own root
        // layout attributes are not applied here.
        View patientItem = LayoutInflater.from(this.getContext()).inflate(R.layout.item_my_patient, null);
        // The row's more icon is hidden in this header.
        patientItem.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);
        ImageView sexIv = patientItem.findViewById(R.id.item_my_patient_icon_iv);
        TextView nameTv = patientItem.findViewById(R.id.item_my_patient_name_tv);
        TextView phoneTv = patientItem.findViewById(R.id.item_my_patient_phone_tv);
        TextView ageTv = patientItem.findViewById(R.id.item_my_patient_age_tv);
        TextView pidTv = patientItem.findViewById(R.id.item_my_patient_pid_tv);
        TextView sexTv = patientItem.findViewById(R.id.item_my_patient_sex_tv);
        TextView cardNoTv = patientItem.findViewById(R.id.card_no);
        TextView insuranceTv = patientItem.findViewById(R.id.yb_card);
        TextView balanceTv = patientItem.findViewById(R.id.account);
        TextView countTv = patientItem.findViewById(R.id.number);
        // this.patient must already have been set by onDataReady; a null patient throws on the
        // first getter.
        nameTv.setText(this.patient.getPatientName());
        pidTv.setText("(pid:  " + this.patient.getPatientId() + ")");
        // A missing phone number hides the field instead of showing an empty line.
        if (TextUtils.isEmpty(this.patient.getPatientTel())) {
            phoneTv.setVisibility(View.GONE);
        } else {
            phoneTv.setText(this.patient.getPatientTel());
            phoneTv.setVisibility(View.VISIBLE);
        }
        // Concatenating with an empty string forces the String overload of setText, so a number is
        // never read as a resource id.
        ageTv.setText("" + this.patient.getPatientAge());
        sexTv.setText(this.patient.getPatientSex());
        cardNoTv.setText("自费卡号： " + this.patient.getCardNo());
        insuranceTv.setText("医保卡号： " + this.patient.getInsuranceCardNo());
        balanceTv.setText("自费卡号余额:  " + this.patient.getCardBalance());
        countTv.setText("看病次数:  " + this.patient.getVisitCount());
        // Anyone not reported as male gets the woman icon and orange text.
        if (this.patient.isMale()) {
            sexIv.setImageResource(R.drawable.ic_patient_man);
            sexTv.setTextColor(this.getContext().getResources().getColor(R.color.common_green));
        } else {
            sexIv.setImageResource(R.drawable.ic_patient_woman);
            sexTv.setTextColor(this.getContext().getResources().getColor(R.color.common_orange));
        }
        ((LinearLayout)view).addView(patientItem, 1);
        this.setDividerOffset(this.getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        this.recyclerView.setVisibility(View.VISIBLE);
        this.presenter = new RequestHandler();
        this.presenter.addListener(this);
        this.loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (this.presenter.matchesChargeKind(key)) {
            this.showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (this.presenter.matchesChargeKind(key)) {
            this.hideStateLayout();
            this.stopRefreshing();
            // An empty list after completion shows the no-messages notice.
            if (this.isAdapterEmpty()) {
                this.showEmptyState("暂无短信记录");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (this.presenter.matchesChargeKind(key)) {
            GenericResponse<?> response = (GenericResponse<?>)value;
            this.replaceData((List)response.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // Requires a PatientProfile under this key; onViewInflated and loadData both read it.
        this.patient = (PatientProfile)this.getArguments().get("EXTRA_NAME_PATIENT");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The user type is turned into text by concatenation before it is sent with the patient
        // id.
        this.presenter.loadPatShortMessageHistory("" + UserManager.getInstance().getUserType(), this.patient.getPatientId());
    }

    @Override
    protected ListAdapter<SmsMessage> createAdapter() {
        return new CommonInfoAdapter3();
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
