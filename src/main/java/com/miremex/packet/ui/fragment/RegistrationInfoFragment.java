/*
 * Shows one patient's profile card above a list of that patient's registration records. The
 * patient is read from the arguments in onDataReady and drawn into a card that is inserted into
 * the root layout. loadData then uses the patient's id to request the registration history through
 * a RequestHandler that the fragment listens to. Callbacks whose key passes matchesChargeDetail
 * switch the list between error, empty and loaded states, and every other key goes to the
 * superclass.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.PagedListController;
import app.notify.handlers.RequestHandler;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.clinic.model.Registration;
import app.ui.adapter.ChargeInfoAdapter2;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class RegistrationInfoFragment extends TitleBarListFragment<Registration> {

    /**
     * Must already be set by onDataReady when onViewInflated runs, because the card is filled from
     * it before the argument is read again further down that method.
     */
    private PatientProfile patient;

    private RequestHandler presenter;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("挂号信息");
        // The card is inflated with no parent and only joins the layout when it is added to the
        // root view at index 1, a cast that needs the root to be a LinearLayout.
        View infoView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_patient, null);
        infoView.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);
        ImageView patientIconIv = infoView.findViewById(R.id.item_my_patient_icon_iv);
        TextView patientNameTv = infoView.findViewById(R.id.item_my_patient_name_tv);
        TextView phoneTv = infoView.findViewById(R.id.item_my_patient_phone_tv);
        TextView ageTv = infoView.findViewById(R.id.item_my_patient_age_tv);
        TextView registerTimeTv = infoView.findViewById(R.id.item_my_patient_pid_tv);
        TextView sexTv = infoView.findViewById(R.id.item_my_patient_sex_tv);
        TextView cardNo = infoView.findViewById(R.id.card_no);
        TextView ybCard = infoView.findViewById(R.id.yb_card);
        TextView account = infoView.findViewById(R.id.account);
        TextView number = infoView.findViewById(R.id.number);
        patientNameTv.setText(patient.getPatientName());
        // For a patient id of 42 this reads "(pid:  42)", with two spaces after the colon.
        registerTimeTv.setText("(pid:  " + patient.getPatientId() + ")");
        // TextUtils.isEmpty is true for both null and a zero-length number, and either case hides
        // the phone row.
        if (TextUtils.isEmpty(patient.getPatientTel())) {
            phoneTv.setVisibility(View.GONE);
        } else {
            phoneTv.setText(patient.getPatientTel());
            phoneTv.setVisibility(View.VISIBLE);
        }
        // Appending an empty string turns the age into text whatever its type, so 35 becomes "35".
        ageTv.setText(patient.getPatientAge() + "");
        sexTv.setText(patient.getPatientSex());

        cardNo.setText("自费卡号： " + patient.getCardNo());
        ybCard.setText("医保卡号： " + patient.getInsuranceCardNo());
        account.setText("自费卡号余额:  " + patient.getCardBalance());
        number.setText("看病次数:  " + patient.getVisitCount());
        // Every patient for whom isMale is false gets the woman icon and orange sex text.
        if (patient.isMale()) {
            patientIconIv.setImageResource(R.drawable.ic_patient_man);
            sexTv.setTextColor(getContext().getResources().getColor(R.color.common_green));
        } else {
            patientIconIv.setImageResource(R.drawable.ic_patient_woman);
            sexTv.setTextColor(getContext().getResources().getColor(R.color.common_orange));
        }
        ((LinearLayout) view).addView(infoView, 1);
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        patient = (PatientProfile) this.getArguments().get("EXTRA_NAME_PATIENT");
        recyclerView.setVisibility(View.VISIBLE);
        // The listener is registered before loadData sends the first request.
        presenter = new RequestHandler();
        presenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // A key that passes matchesChargeDetail shows the error state and is consumed; any other
        // key falls through to the superclass.
        if (presenter.matchesChargeDetail(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // Clears the state layout and the refresh indicator, then shows the empty message only
        // when the adapter holds no rows.
        if (presenter.matchesChargeDetail(key)) {
            hideStateLayout();
            stopRefreshing();
            if (isAdapterEmpty()) {
                showEmptyState("暂无挂号信息");
            }
            return true;
        } else {
            return super.onKeyQueried(key);
        }
    }

    @Override
    public boolean onValueReplaced(String entityKey, Object newValue) {
        if (presenter.matchesChargeDetail(entityKey)) {
            // The result is cast unchecked to a list of Registration and handed to replaceData in
            // place of the current rows.
            List<Registration> result = (List<Registration>) ((GenericResponse) newValue).getResult();
            replaceData(result);
            List<Registration> data2 = ((GenericResponse<List<Registration>>) newValue).getResult();
            return true;
        } else {
            return super.onValueReplaced(entityKey, newValue);
        }
    }


    @Override
    protected void onDataReady() {
        super.onDataReady();
        patient = (PatientProfile) this.getArguments().get("EXTRA_NAME_PATIENT");
    }

    @Override
    protected void loadData() {
        // The superclass step runs first, then only the patient id is sent; unlike the appointment
        // screen, no user type goes with it.
        super.loadData();
        presenter.loadGuahaoHistoryByLogin(patient.getPatientId());
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    protected ListAdapter<Registration> createAdapter() {
        // The adapter is built with no click handler.
        return new ChargeInfoAdapter2();
    }
}
