/*
 * Lists RegistrationRecord entries in item_report_rizhi rows: a title from the treatment type, a
 * patient block, a doctor block and a symptom block. The patient block reuses PatientItemHolder on
 * the same item view. Each record is copied into a new PatientProfile and bound through that
 * holder, so PatientItemHolder's own logic fills the patient views.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.clinic.model.PatientProfile;
import app.clinic.model.RegistrationRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 我的报告列表Adapter
 * 功能：展示报告主标题、患者信息、挂号医生、症状/诊断信息
 */
public class ReportLogAdapter extends ListAdapter<RegistrationRecord> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_report_rizhi;
    }

    @Override
    public BaseViewHolder<RegistrationRecord> createViewHolder(View itemView, int viewType) {
        return new ReportLogViewHolder(itemView);
    }

    private static class ReportLogViewHolder extends BaseViewHolder<RegistrationRecord> {
        private TextView titleTv, doctorInfoTv, diagnosisTv;
        /**
         * Built once per row over the same itemView, so it works on the patient views inside this
         * layout.
         */
        private PatientItemHolder reportDetailView; // 复用患者信息布局

        public ReportLogViewHolder(View itemView) {
            super(itemView);
            titleTv = findView(R.id.item_report_rizhi_title_tv);
            doctorInfoTv = findView(R.id.item_report_rizhi_doctor_info_tv);
            diagnosisTv = findView(R.id.item_report_rizhi_zhenduan_info_tv);

            // 复用PatientItemHolder展示患者信息
            reportDetailView = new PatientItemHolder(itemView);
            // 隐藏更多按钮
            View moreIv = findView(R.id.item_my_patient_more_iv);
            // Hidden once, when the holder is created.
            moreIv.setVisibility(View.GONE);

        }

        @Override
        public void bindData(RegistrationRecord registration, int position) {
            // 1. 主标题（诊疗类型）
            titleTv.setText(registration.getTreatmentType());

            // 2. 患者信息
            PatientProfile patient = new PatientProfile();
            // The profile only carries values between the two models; the age becomes text through
            // concatenation, so 35 gives "35".
            patient.setPatientName(registration.getPersonName());
            patient.setPatientAge(registration.getAge() + "");
            patient.setPatientTel(registration.getPhone());
            patient.setPatientSex(registration.getSex());
            // The doctor's department goes into the home-address field, so PatientItemHolder shows
            // it wherever it shows the address.
            patient.setHomeAddress(registration.getDoctorDept());
            // The position is passed through unchanged.
            reportDetailView.bindData(patient, position);

            // 3. 挂号医生信息
            StringBuilder doctorBuilder = new StringBuilder();
            // Two lines, doctor name and then registration time; a null value shows as "null".
            doctorBuilder.append("挂号医生：").append(registration.getDoctorName()).append("\n")
                    .append("挂号时间：").append(registration.getRegistrationTime());
            doctorInfoTv.setText(doctorBuilder);

            // 4. 症状/诊断信息
            StringBuilder diagnosisBuilder = new StringBuilder();
            // Three lines: the 症状 label, diagnosis1 and diagnosis2; a null diagnosis prints
            // "null".
            diagnosisBuilder.append("症状：").append("\n")
                    .append(registration.getDiagnosis1()).append("\n")
                    .append(registration.getDiagnosis2());
            diagnosisTv.setText(diagnosisBuilder);
        }
    }
}
