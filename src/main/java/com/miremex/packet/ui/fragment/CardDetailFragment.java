/*
 * Shows one patient's card and fee history: a header row built from the PatientProfile passed as
 * "EXTRA_NAME_PATIENT", then a list of FeeRecord rows. onViewInflated fills the header, inserts it
 * into the fragment's root layout and requests the patient's card records through requestHandler.
 * The handler's callbacks then fill the list, settle the empty state or show the error state.
 * patient must be set before loadData, which reads its id.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.FeeRecord;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.OrderViewAdapter2;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

//绘制详列表
public class CardDetailFragment extends TitleBarListFragment<FeeRecord> {

    /**
     * This screen lists fee records for one patient under a header row built from the
     * "EXTRA_NAME_PATIENT" argument. requestHandler is the only data source.
     */
    private RequestHandler requestHandler;
    /**
     * Set from the arguments in onViewInflated and read by loadData each time it runs.
     */
    private PatientProfile patient;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        setTip("卡上明细");

        PatientProfile patientProfile = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        this.patient = patientProfile;
        //创建localView 直接绘制
        View itemView  = LayoutInflater.from(getContext()).inflate(R.layout.item_my_patient, null);
        itemView.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);
        ImageView photo = itemView.findViewById(R.id.item_my_patient_icon_iv);
        TextView nameTv = itemView.findViewById(R.id.item_my_patient_name_tv);
        TextView phoneTv = itemView.findViewById(R.id.item_my_patient_phone_tv);
        TextView ageTv = itemView.findViewById(R.id.item_my_patient_age_tv);
        TextView patIdTv = itemView.findViewById(R.id.item_my_patient_pid_tv);
        TextView sexTv = itemView.findViewById(R.id.item_my_patient_sex_tv);
        TextView cardId = itemView.findViewById(R.id.card_no);
        TextView card = itemView.findViewById(R.id.yb_card);
        TextView accoun = itemView.findViewById(R.id.account);
        TextView number = itemView.findViewById(R.id.number);

        nameTv.setText(patientProfile.getPatientName());
        patIdTv.setText("(pid:  " + patientProfile.getPatientId() + ")");
        // A null or empty phone hides the phone view rather than showing an empty line.
        if (TextUtils.isEmpty(patientProfile.getPatientTel())) {
            phoneTv.setVisibility(View.GONE);
        } else {
            phoneTv.setText(patientProfile.getPatientTel());
            phoneTv.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" makes the argument a String, so setText shows the age as text.
        ageTv.setText(patientProfile.getPatientAge() + "");
        sexTv.setText(patientProfile.getPatientSex());
        cardId.setText("自费卡号： " + patientProfile.getCardNo());
        card.setText("医保卡号： " + patientProfile.getInsuranceCardNo());
        accoun.setText("自费卡号余额:  " + patientProfile.getCardBalance());
        number.setText("看病次数:  " + patientProfile.getVisitCount());

        // Sex picks both the avatar and the sex text colour: the man icon with green text for
        // males, otherwise the woman icon with orange text.
        if (patientProfile.isMale()) {
            photo.setImageResource(R.drawable.ic_patient_man);
            sexTv.setTextColor(getContext().getResources().getColor(R.color.common_green));
        } else {
            photo.setImageResource(R.drawable.ic_patient_woman);
            sexTv.setTextColor(getContext().getResources().getColor(R.color.common_orange));
        }

        ((LinearLayout) view).addView(itemView, 1);

        // List dividers are offset by the common list top height dimension, in pixels.
        int offset = getResources().getDimensionPixelOffset(R.dimen.common_list_top_height);
        setDividerOffset(offset);

        // requestHandler must be attached before loadData, which reads it. Every key check in the
        // callbacks below also uses it.
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);

        recyclerView.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    protected void loadData() {
        // The superclass load runs first, then the fee records for this patient's id are
        // requested.
        super.loadData();
        requestHandler.loadPatientCardMoney(patient.getPatientId());
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    protected ListAdapter<FeeRecord> createAdapter() {
        return new OrderViewAdapter2();
    }

    @Override
    public boolean onKeyQueried(String key) {
        // Only keys matching matchesOrderRef are handled here, returning true to mark them
        // consumed; others pass to the superclass.
        if (requestHandler.matchesOrderRef(key)) {
            hideStateLayout();
            stopRefreshing();
            if (isAdapterEmpty()) {
                showEmptyState("暂无卡上明细");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (requestHandler.matchesOrderRef(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesOrderRef(key)) {
            // The unchecked cast expects a GenericResponse holding a list of FeeRecord; that list
            // replaces the adapter's contents as a whole.
            GenericResponse<List<FeeRecord>> response = (GenericResponse) value;
            List<FeeRecord> feeRecords = response.getResult();
            replaceData(feeRecords);
            return true;
        }
        return super.onValueReplaced(key, value);
    }
}
