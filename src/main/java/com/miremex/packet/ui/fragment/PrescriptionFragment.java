/*
 * Shows the charge items of one prescription, with a patient card above the list and prescription
 * header and footer rows around it. The patient, the prescription and the select flag come from
 * the arguments in onDataReady. A RequestHandler loads the items by prescription number, and its
 * keyed callbacks set the error, content and data states. The title action posts the charged items
 * on EventBus and closes the screen.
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
import app.util.ToastUtil2;
import app.notify.handlers.RequestHandler;
import app.clinic.model.ChargeItem2;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientProfile;
import app.clinic.model.PrescriptionInfo2;
import app.ui.adapter.RegistrationHistoryAdapter;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrescriptionFragment extends TitleBarListFragment<ChargeItem2> {

    private PatientProfile patient;
    private PrescriptionInfo2 prescriptionNo;
    private boolean showSelectButton;
    private RequestHandler requestHandler;

    /**
     * First item of the last non-empty result; it supplies the total, branch, time and doctor
     * shown in the header and footer.
     */
    private ChargeItem2 firstDrug;

    private TextView timeTv;
    private TextView numberTv;
    private TextView priceTv;
    private TextView doctorNameTv;
    private TextView branchNameTv;
    private TextView diagnosisTv;


    /**
     * Collects the items whose charged flag is set, which serves as the selection mark here. An
     * empty selection shows a toast and keeps the screen open.
     */
    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();

        List<ChargeItem2> temp = new ArrayList<>();
        for (ChargeItem2 item : adapter.getItems()) {
            if (item.isCharged()) {
                temp.add(item);
            }
        }

        if (temp.isEmpty()) {
            ToastUtil2.show("请选择药品！");
            return;
        }

        // Subscribers receive a List of ChargeItem2, and the activity closes right after posting.
        EventBus.getDefault().post(temp);
        finishActivity();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // The patient card reuses the patient list item layout, with its more icon hidden.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.item_my_patient, null);
        header.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);
        ImageView icon = header.findViewById(R.id.item_my_patient_icon_iv);
        TextView nameTv = header.findViewById(R.id.item_my_patient_name_tv);
        TextView phoneTv = header.findViewById(R.id.item_my_patient_phone_tv);
        TextView ageTv = header.findViewById(R.id.item_my_patient_age_tv);
        TextView pidTv = header.findViewById(R.id.item_my_patient_pid_tv);
        TextView sexTv = header.findViewById(R.id.item_my_patient_sex_tv);
        TextView card_noTv = header.findViewById(R.id.card_no);
        TextView yb_card_noTv = header.findViewById(R.id.yb_card);
        TextView accountTv = header.findViewById(R.id.account);
        // This local numberTv shows the visit count in the patient card. The field with the same
        // name, set below through this.numberTv, shows the prescription number.
        TextView numberTv = header.findViewById(R.id.number);

        nameTv.setText(patient.getPatientName());
        pidTv.setText("(pid:  " + patient.getPatientId() + ")");

        // The phone row is hidden when the patient has no phone.
        if (TextUtils.isEmpty(patient.getPatientTel())) {
            phoneTv.setVisibility(View.GONE);
        } else {
            phoneTv.setText(patient.getPatientTel());
            phoneTv.setVisibility(View.VISIBLE);
        }

        ageTv.setText(patient.getPatientAge() + "");
        sexTv.setText(patient.getPatientSex());

        card_noTv.setText("自费卡号： " +patient.getCardNo());
        yb_card_noTv.setText("医保卡号： "+ patient.getInsuranceCardNo());

        accountTv.setText("自费卡号余额:  "+ patient.getCardBalance());
        numberTv.setText("看病次数:  "+ patient.getVisitCount());
        // Male patients get the man icon and green sex text; every other patient gets the woman
        // icon and orange text.
        if (patient.isMale()) {
            icon.setImageResource(R.drawable.ic_patient_man);
            sexTv.setTextColor(getContext().getResources().getColor(R.color.common_green));
        } else {
            icon.setImageResource(R.drawable.ic_patient_woman);
            sexTv.setTextColor(getContext().getResources().getColor(R.color.common_orange));
        }
        // The root view must be a LinearLayout. The card is inserted at index 1, just after the
        // first child.
        LinearLayout layout = (LinearLayout) view;
        layout.addView(header, 1);
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));

        View headerView =  LayoutInflater.from(getContext()).inflate(R.layout.chufang_header_view, null);
        this.addHeaderView(headerView);


        View footerView =  LayoutInflater.from(getContext()).inflate(R.layout.chufang_footer_view, null);
        this.addFooterView(footerView);


        // The header holds the diagnosis, time, number and branch; the footer holds the total
        // price and the doctor's name.
        diagnosisTv = headerView.findViewById(R.id.prescription_zhenduan);
        timeTv = headerView.findViewById(R.id.prescription_time);
        this.numberTv = headerView.findViewById(R.id.prescription_num);
        priceTv = footerView.findViewById(R.id.prescription_price);
        doctorNameTv = footerView.findViewById(R.id.prescription_dor_name);
        branchNameTv = headerView.findViewById(R.id.prescription_fendian_name);


        setTip("处方信息");

        // The 选择药品 title appears only when the select flag is set, the same flag that is given to
        // the adapter.
        if (showSelectButton) {
            setTitle("选择药品");
        }
        recyclerView.setVisibility(View.VISIBLE);

        // requestHandler must exist before loadData, which uses it right away.
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);

        loadData();
    }
    @Override
    public boolean onKeyRemoved(String key) {
        if (requestHandler.matchesChargeToken(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (requestHandler.matchesChargeToken(key)) {
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesChargeToken(key)) {
            GenericResponse<List<ChargeItem2>> result = (GenericResponse<List<ChargeItem2>>) value;
            List<ChargeItem2> list = result.getResult();
            // Every loaded item starts marked as charged, so until something changes, the title
            // action would post the full list.
            for (ChargeItem2 item : list) {
                item.setCharged(true);
            }
            replaceData(list);

            // An empty result hides the list and leaves the header and footer texts unchanged.
            if (result.getResult().isEmpty()) {
                recyclerView.setVisibility(View.GONE);

            } else {
                replaceData(result.getResult());

                List<ChargeItem2> item=(List<ChargeItem2>) result.getResult();
                int dataSize = ((List<ChargeItem2>) result.getResult()).size();
                if (dataSize >0){
                    ChargeItem2 item1=item.get(0);
                    firstDrug=item1;
                    // The total is the first item's fee sum printed with three decimals, so 12.5
                    // shows as 总金额：12.500.
                    double price = firstDrug.getFeeSum();
                    priceTv.setText(String.format("总金额：%.3f", price));
                    branchNameTv.setText(firstDrug.getTitle());
                    // The number comes from the prescription argument, not from the loaded item.
                    numberTv.setText(prescriptionNo.getChufangNo());
                    timeTv.setText(firstDrug.getFeeTime());
                    doctorNameTv.setText("医生姓名："+firstDrug.getDoctorName());
                }
            }


            return true;
        }
        return super.onValueReplaced(key, value);
    }





    @Override
    protected void onDataReady() {
        super.onDataReady();

        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        prescriptionNo = (PrescriptionInfo2) getArguments().get("EXTRA_NAME_CHUFANGNO");

        // When the flag is absent it is false, so the list shows without the select title.
        showSelectButton = getArguments().getBoolean("EXTRA_NAME_VALUE", false);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Loads the detail by the prescription number read in onDataReady.
        requestHandler.loadPatientPrescriptionDetail(prescriptionNo.getChufangNo());
    }

    @Override
    protected ListAdapter<ChargeItem2> createAdapter() {
        return new RegistrationHistoryAdapter(showSelectButton);
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
