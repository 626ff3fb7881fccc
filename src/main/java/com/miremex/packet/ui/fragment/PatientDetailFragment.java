/*
 * Shows a patient summary header above a menu list loaded through RequestStore.loadCatalog.
 * Tapping a menu entry picks a ScreenLauncher screen by comparing the entry's identifier with
 * fixed strings. The entry's case name is passed as the title, together with the patient.
 * onDataReady must provide the patient before onViewInflated builds the header. The store's
 * callbacks react only to keys that hasCatalog accepts, and switch between loading, error and
 * content states.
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
import app.clinic.model.MenuCase;
import app.clinic.model.PatientProfile;
import app.notify.handlers.RequestStore;
import app.ui.adapter.PatientInfoMenuAdapter;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class PatientDetailFragment extends TitleBarListFragment<MenuCase> {
    /**
     * Read from EXTRA_NAME_PATIENT in onDataReady. Besides filling the header, it is passed to
     * each menu screen.
     */
    private PatientProfile patient;
    /**
     * hasCatalog is used to tell this store's keys apart from keys the base class handles.
     */
    private RequestStore model;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);

        setTip(String.format("病人详情",patient.getPatientName()));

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

        // The summary header goes in at index 1 of the root LinearLayout, after its first child.
        convertView.addView(headerView, 1);

        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));

        recyclerView.setVisibility(View.VISIBLE);


        // The literal comes first in each equals call, so a null identifier matches no branch. An
        // identifier that matches none of the strings, like the three branches marked as having no
        // action, does nothing.
        setItemListener((view, position, data) -> {
            MenuCase menuCase=(MenuCase) data;
            //表示病例信息
            if ("bilixinxi".equals(menuCase.getMenuIdentifier())) {
                // The only branch that passes a fourth argument, false, besides the title and
                // patient.
                ScreenLauncher.openTitledPatientFlag(getContext(), menuCase.getCaseName(), patient,false);
            } else if ("huifangjilu".equals(menuCase.getMenuIdentifier())) {
                ScreenLauncher.openTitledPatientScreenY(getContext(), menuCase.getCaseName(), patient);
            } else if ("yuyuexinxi".equals(menuCase.getMenuIdentifier())) {
                ScreenLauncher.openTitledPatientScreenV9(getContext(), menuCase.getCaseName(), patient);
            } else if ("guahaoxinxi".equals(menuCase.getMenuIdentifier())) {
                ScreenLauncher.openTitledPatientScreenV(getContext(), menuCase.getCaseName(), patient);
            } else if ("kashangmingxi".equals(menuCase.getMenuIdentifier())) {
                ScreenLauncher.openTitledPatientScreenA(getContext(), menuCase.getCaseName(), patient);
            } else if ("duanxinfasong".equals(menuCase.getMenuIdentifier())) {
                ScreenLauncher.openTitledPatientScreenPa(getContext(), menuCase.getCaseName(), patient);
            } else if ("feiyongxinxi".equals(menuCase.getMenuIdentifier())) {//点击费用明细
                // 无操作
            } else if ("jiezhangxinxi".equals(menuCase.getMenuIdentifier())) {
                ScreenLauncher.openTitledPatientScreenD(getContext(), menuCase.getCaseName(), patient);
            } else if ("binglituxiang".equals(menuCase.getMenuIdentifier())) {
                ScreenLauncher.openTitledPatient(getContext(), menuCase.getCaseName(), patient);
            } else if ("zhongyitijian".equals(menuCase.getMenuIdentifier())) {
                // 无操作
            } else if ("jifenguanli".equals(menuCase.getMenuIdentifier())) {
                ScreenLauncher.openTitledPatientScreenZ2(getContext(), menuCase.getCaseName(), patient);
            } else if ("liuyanhudong".equals(menuCase.getMenuIdentifier())) {
                ScreenLauncher.openTitledPatientScreenE(getContext(), menuCase.getCaseName(),patient);
            } else if ("yibaoxinxi".equals(menuCase.getMenuIdentifier())) {//点击医保信息
                ScreenLauncher.openTitledPatientScreenCc(getContext(), menuCase.getCaseName(),patient);
            }else if("biangengrizhi".equals(menuCase.getMenuIdentifier())){//点击变更日志
                ScreenLauncher.openTitledPatientScreenB(getContext(), menuCase.getCaseName(),patient);
            }else if("sanjiuyuyiji".equals(menuCase.getMenuIdentifier())){
                // 无操作
            }
            else if ("kashanglili".equals(menuCase.getMenuIdentifier())) {//点击卡上历史
                ScreenLauncher.openTitledPatientScreenZ(getContext(), menuCase.getCaseName(),patient);
            }

        });

        // The store is created after the tap handler is set but before loadData, which depends on
        // it.
        model = new RequestStore();
        model.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // A changed catalog value is shown as the loading state rather than reloaded.
        if (model.hasCatalog(key)) {
            showLoadingState();
            return true;
        } return super.onValueChanged(key, value);

    }

    @Override
    public boolean onKeyRemoved(String key) {
        // A failed catalog request shows the error state; other keys go to the base class.
        if (model.hasCatalog(key)) {
            showErrorState();
            return true;
        } return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // When the catalog request finishes, the state layout and refresh indicator are cleared;
        // no empty message is shown here.
        if (model.hasCatalog(key)) {
            hideStateLayout();
            stopRefreshing();
            return true;
        } return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // The response's list replaces the menu rows; the tap handler reads each row back as
        // MenuCase.
        if (model.hasCatalog(key)) {
            GenericResponse<List<MenuCase>> resp = (GenericResponse<List<MenuCase>>) value;
            replaceData(resp.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // patient must be set here, since onViewInflated dereferences it for the title and header.
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // loadCatalog takes no patient argument; the patient only comes into play when an entry is
        // tapped.
        model.loadCatalog();
    }

    @Override
    protected ListAdapter<MenuCase> createAdapter() {
        return new PatientInfoMenuAdapter();
    }

    @Override
    protected PagedListController createPresenter() {
        // No paging controller is supplied; the catalog arrives in one response.
        return null;
    }
}
