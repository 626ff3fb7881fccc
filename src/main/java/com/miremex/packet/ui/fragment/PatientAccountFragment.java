/*
 * Shows a patient's checkout records under the same patient summary header. onDataReady takes the
 * patient from the arguments. onViewInflated builds the header, creates the RequestHandler,
 * registers as listener and calls loadData, which requests the charge history by patient id. The
 * callbacks react only to keys that matchesOrderNote accepts. A response fills the list and sets a
 * tap handler that opens the charge info screen for the tapped record.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.ChargeRecord2;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.ChargeDetailAdapter;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class PatientAccountFragment extends TitleBarListFragment<ChargeRecord2> {
    /**
     * Read from EXTRA_NAME_PATIENT in onDataReady; onViewInflated and loadData both use it, so it
     * must be set first.
     */
    private PatientProfile patient;
    private RequestHandler model;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);

        setTip("结账信息");

        // The summary header is inserted at index 1 of the root LinearLayout, right after its
        // first child.
        LinearLayout convertView = (LinearLayout) rootView;

        View headerView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_my_patient, null);
        headerView.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);

        ImageView icon = headerView.findViewById(R.id.item_my_patient_icon_iv);
        TextView name = headerView.findViewById(R.id.item_my_patient_name_tv);
        TextView phone = headerView.findViewById(R.id.item_my_patient_phone_tv);
        TextView age = headerView.findViewById(R.id.item_my_patient_age_tv);
        TextView idNum = headerView.findViewById(R.id.item_my_patient_pid_tv);
        TextView sex = headerView.findViewById(R.id.item_my_patient_sex_tv);
        TextView adr = headerView.findViewById(R.id.card_no);//自费卡号
        TextView doctor = headerView.findViewById(R.id.yb_card);
        TextView account = headerView.findViewById(R.id.account);
        TextView number = headerView.findViewById(R.id.number);

        name.setText(patient.getPatientName());
        idNum.setText("(pid:  " + patient.getPatientId() + ")");
        // A null or empty phone number hides the row, and any other value shows it.
        if (TextUtils.isEmpty(patient.getPatientTel())) phone.setVisibility(View.GONE);
        else {
            phone.setText(patient.getPatientTel());
            phone.setVisibility(View.VISIBLE);
        }
        age.setText("" + patient.getPatientAge());

        sex.setText(patient.getPatientSex());
        adr.setText("自费卡号： "+patient.getCardNo());
        doctor.setText("医保卡号： "+patient.getInsuranceCardNo());
        account.setText("自费卡号余额:  "+patient.getCardBalance());
        number.setText("看病次数:  "+patient.getVisitCount());

        if (patient.isMale()) {
            icon.setImageResource(R.drawable.ic_patient_man);
            sex.setTextColor(getContext().getResources().getColor(R.color.common_green));
        } else {
            icon.setImageResource(R.drawable.ic_patient_woman);
            sex.setTextColor(getContext().getResources().getColor(R.color.common_orange));
        }

        convertView.addView(headerView, 1);

        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));

        recyclerView.setVisibility(View.VISIBLE);

        // The handler exists and has its listener before loadData calls it.
        model = new RequestHandler();
        model.addListener(this);
        loadData();
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The charge history is keyed by patient id, not by a registration.
        model.loadPatientChargeHistory(patient.getPatientId());
    }

    @Override
    protected ListAdapter<ChargeRecord2> createAdapter() {
        return new ChargeDetailAdapter();
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyRemoved(final String key) {
        if (model.matchesOrderNote(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(final String key) {
        if (model.matchesOrderNote(key)) {
            hideStateLayout();
            stopRefreshing();
            // The state layout is hidden first, so the empty message shown here is what remains
            // when the request returned no rows.
            if (isAdapterEmpty()) {
                showEmptyState("暂无结账信息");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(final String key, final Object value) {
        if (model.matchesOrderNote(key)) {
            GenericResponse<List<ChargeRecord2>> resp = (GenericResponse<List<ChargeRecord2>>) value;
            replaceData(resp.getResult());
            // The tap handler keeps this response's list, so tap position pos opens list.get(pos)
            // from the same response that filled the adapter.
            final List<ChargeRecord2> list=resp.getResult();

            setItemListener(new ListAdapter.ItemListener() {
                @Override
                public void onItemClick(View v, int pos, Object data) {
                    ChargeRecord2 chargeRecord2 = list.get(pos);
                    ScreenLauncher.openChargeInfo(getContext(),chargeRecord2);
                }
            });
            // Returning true keeps this key away from the base class's onValueReplaced.
            return true;
        }


        return super.onValueReplaced(key, value);
    }
}
