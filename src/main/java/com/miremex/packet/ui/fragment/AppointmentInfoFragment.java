/*
 * Shows one patient's profile card above a list of that patient's appointment records. The patient
 * is read from the fragment arguments in onDataReady and drawn into a card when the view is
 * inflated. Its id then drives the request that loadData sends through a RequestHandler, which
 * this fragment registers itself with. Callbacks whose key passes matchesChargeMode switch the
 * list between error, empty and loaded states, and every other key goes to the superclass.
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
import app.manager.UserManager;
import app.clinic.model.ClinicBranchInfo;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.ui.adapter.OrderInfoAdapter;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class AppointmentInfoFragment extends TitleBarListFragment<ClinicBranchInfo> {

    /**
     * Set from the EXTRA_NAME_PATIENT argument in onDataReady. Both onViewInflated and loadData
     * dereference it, so onDataReady has to run before either of them.
     */
    private PatientProfile patient;

    /**
     * Created in onViewInflated. The callbacks and loadData below call it, so they rely on
     * onViewInflated having run first.
     */
    private RequestHandler presenter;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("预约信息");
        // The card is inflated with no parent, so it only gets layout parameters when it is added
        // to the root view at index 1 further down; that cast needs the root to be a LinearLayout.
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
        // TextUtils.isEmpty is true for both null and a zero-length number, so either case hides
        // the phone row instead of showing a blank one.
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
        // Every patient for whom isMale is false, not only female ones, gets the woman icon and
        // orange sex text.
        if (patient.isMale()) {
            patientIconIv.setImageResource(R.drawable.ic_patient_man);
            sexTv.setTextColor(getContext().getResources().getColor(R.color.common_green));
        } else {
            patientIconIv.setImageResource(R.drawable.ic_patient_woman);
            sexTv.setTextColor(getContext().getResources().getColor(R.color.common_orange));
        }
        ((LinearLayout) view).addView(infoView, 1);

        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        recyclerView.setVisibility(View.VISIBLE);
        // The handler is built and this fragment registered as its listener before loadData sends
        // the first request.
        presenter = new RequestHandler();
        presenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // A key that passes matchesChargeMode shows the error state and is consumed; any other key
        // falls through to the superclass.
        if (presenter.matchesChargeMode(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // Clears the state layout and the refresh indicator first, then shows the empty message
        // only when the adapter holds no rows, so a list that already has rows stays on screen.
        if (presenter.matchesChargeMode(key)) {
            hideStateLayout();
            stopRefreshing();
            if (isAdapterEmpty()) {
                showEmptyState("暂无预约信息");
            }
            return true;
        } else {
            return super.onKeyQueried(key);
        }
    }

    @Override
    public boolean onValueReplaced(String entityKey, Object newValue) {
        if (presenter.matchesChargeMode(entityKey)) {
            // The response result is cast unchecked to a list of ClinicBranchInfo and handed to
            // replaceData in place of the current rows.
            List<ClinicBranchInfo> result = (List<ClinicBranchInfo>) ((GenericResponse) newValue).getResult();
            replaceData(result);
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
        super.loadData();
        // The user type is made a string by prefixing an empty string, so 2 becomes "2", and it is
        // sent together with the patient id.
        presenter.loadPatientAppointmentHistory("" + UserManager.getInstance().getUserType(), patient.getPatientId());
    }

    @Override
    protected PagedListController createPresenter() {
        // No paging controller is supplied here; data arrives through the RequestHandler created
        // in onViewInflated.
        return null;
    }

    @Override
    protected ListAdapter<ClinicBranchInfo> createAdapter() {
        // Row clicks get an empty handler, so tapping a row does nothing; the second adapter
        // argument is passed as true.
        return new OrderInfoAdapter(item -> {
        }, true);
    }
}
