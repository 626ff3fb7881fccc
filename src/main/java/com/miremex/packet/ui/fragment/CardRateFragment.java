/*
 * Shows the patient from the fragment arguments as a header card above a list, and fills the list
 * with that patient's card history rows from RequestHandler. The patient is set in onDataReady and
 * read by onViewInflated, so onDataReady must have run first. onViewInflated builds the header,
 * creates the handler and starts the load. The three listener callbacks react only to keys matched
 * by matchesOrderRegion: a removed key shows loading, a queried key ends loading and may show the
 * empty message, and a replaced value swaps in the rows.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.EmptyValue;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.ChargeItemAdapter;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

/**
 * 卡上利率
 */
public class CardRateFragment extends TitleBarListFragment<EmptyValue> {

    /**
     * Set only in onDataReady from the "EXTRA_NAME_PATIENT" argument; the header and loadData both
     * dereference it, so it must be non-null.
     */
    private PatientProfile patient;
    /**
     * Created in onViewInflated; every callback below and loadData dereference it.
     */
    private RequestHandler requestHandler;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("卡上利率");
        // The item layout is inflated with no parent, so its own root layout parameters are not
        // applied; addView below gives it default LinearLayout parameters.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_patient, null);
        View patientViews = headerView.findViewById(R.id.item_my_patient_more_iv);
        patientViews.setVisibility(View.GONE);
        ImageView avatarIv = headerView.findViewById(R.id.item_my_patient_icon_iv);
        TextView nameTv =  headerView.findViewById(R.id.item_my_patient_name_tv);
        TextView phone =  headerView.findViewById(R.id.item_my_patient_phone_tv);
        TextView age = headerView.findViewById(R.id.item_my_patient_age_tv);
        TextView pid = headerView.findViewById(R.id.item_my_patient_pid_tv);
        TextView sex = headerView.findViewById(R.id.item_my_patient_sex_tv);
        TextView cardno = headerView.findViewById(R.id.card_no);
        TextView ybcardno = headerView.findViewById(R.id.yb_card);
        TextView cardbalance = headerView.findViewById(R.id.account);
        TextView number = headerView.findViewById(R.id.number);

        nameTv.setText(patient.getPatientName());
        pid.setText("(pid:  " + patient.getPatientId() + ")");
        // TextUtils.isEmpty is true for both null and "", so the phone line is hidden in either
        // case rather than showing an empty row.
        if(TextUtils.isEmpty(patient.getPatientTel())){
            phone.setVisibility(View.GONE);
        }else{
            phone.setText(patient.getPatientTel());
            phone.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" turns the age into a String, so setText receives text.
        age.setText(""+patient.getPatientAge());
        sex.setText(patient.getPatientSex());
        cardno.setText("自费卡号： " + patient.getCardNo());
        ybcardno.setText("医保卡号： " + patient.getInsuranceCardNo());
        cardbalance.setText("自费卡号余额:  " + patient.getCardBalance());
        number.setText("看病次数:  " + patient.getVisitCount());
        // Only isMale() picks the man icon and green text; every other case, including an unset
        // sex, gets the woman icon and orange text.
        if (patient.isMale()) {
            avatarIv.setImageResource(R.drawable.ic_patient_man);
            sex.setTextColor(getContext().getResources().getColor(R.color.common_green));
        } else {
            avatarIv.setImageResource(R.drawable.ic_patient_woman);
            sex.setTextColor(getContext().getResources().getColor(R.color.common_orange));
        }
        // The cast requires the fragment's root view to be a LinearLayout; index 1 puts the header
        // second, after the root's first child.
        LinearLayout root = (LinearLayout) view;
        root.addView(headerView, 1);
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        recyclerView.setVisibility(View.VISIBLE);

        // loadData dereferences requestHandler, so it must not run before these lines.
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {

        // Returning true marks the key handled; keys that do not match go to the base class.
        if (requestHandler.matchesOrderRegion(key)) {
            showLoading();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {

        if (requestHandler.matchesOrderRegion(key)) {
            hideStateLayout();
            // The empty message appears only if the finished load left the adapter with no rows.
            if (isAdapterEmpty()) {
                showEmptyState("暂无卡上利率信息");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesOrderRegion(key)) {
            // This is an unchecked cast: a matched key must carry a GenericResponse whose result
            // is a List of EmptyValue. replaceData swaps out the whole list instead of appending
            // to it.
            GenericResponse<List<EmptyValue>> myPatients = (GenericResponse<List<EmptyValue>>) value;
            List<EmptyValue> chargeInfos = myPatients.getResult();
            replaceData(chargeInfos);
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // getArguments() must be non-null here and must hold a PatientProfile under this key.
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
    }

    @Override
    protected void loadData() {
        // Calls the base class first, then asks the handler for the card history of this patient's
        // id.
        super.loadData();
        requestHandler.loadPatientCardHistory(patient.getPatientId());
    }

    @Override
    protected ListAdapter<EmptyValue> createAdapter() {
        return new ChargeItemAdapter();
    }

    @Override
    protected PagedListController createPresenter() {
        // No paged controller. Rows come only from requestHandler.
        return null;
    }

}
