/*
 * Binds a PatientProfile to an appointment row of my_order_pat_layout, showing identity, card,
 * contact, appointment and last-visit details. The holder resolves its fourteen views with
 * findViewById once, in its constructor, and bindData rewrites them for each item. Two parts do
 * more than set text: the phone line is hidden when there is no number, and isMale picks both the
 * avatar drawable and the colour of the sex tag.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.PatientProfile;

import com.miremex.packet.R;
import com.miremex.packet.ui.widget.TagTextView;
import com.mk.core.ui.widget.BaseViewHolder;
import com.miremex.packet.chatapp.widget.CircleImageView;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 病人列表
 * 布局： my_order_pat_layout.xml
 */
public class OrderPatientAdapter extends ListAdapter<PatientProfile> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.my_order_pat_layout;
    }

    @Override
    public BaseViewHolder<PatientProfile> createViewHolder(View view, int viewType) {
        return new OrderPatientViewHolder(view);
    }

    /**
     * Unlike the other holders, this one finds its views in the constructor rather than in field
     * initializers. The result is the same: each lookup runs once, after super(itemView).
     */
    private static class OrderPatientViewHolder extends BaseViewHolder<PatientProfile> {

        private CircleImageView avatarView;
        private TextView nameText;
        /**
         * findViewById infers its return type from the field, so the view with this id must really
         * be a TagTextView. Otherwise a ClassCastException is thrown while the holder is being
         * built. The same applies to the CircleImageView above.
         */
        private TagTextView sexTag;
        private TextView ageText;
        private TextView cardNoText;
        private TextView ybCardText;
        private TextView phoneText;
        private TextView accountText;
        private TextView numberText;

        private TextView orderTimeText;
        private TextView registerTimeText;
        private TextView orderDoctorText;

        private TextView lastDiagnosisText;
        private TextView lastComplaintText;

        OrderPatientViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_my_patient_icon_iv);
            nameText = itemView.findViewById(R.id.item_my_patient_name_tv);
            sexTag = itemView.findViewById(R.id.item_my_patient_sex_tv);
            ageText = itemView.findViewById(R.id.item_my_patient_age_tv);
            // 自费卡号
            cardNoText = itemView.findViewById(R.id.card_no);
            // 医保卡号
            ybCardText = itemView.findViewById(R.id.yb_card);
            // 联系电话
            phoneText = itemView.findViewById(R.id.item_my_patient_phone_tv);
            // 卡余额
            accountText = itemView.findViewById(R.id.account);
            // 看病次数
            numberText = itemView.findViewById(R.id.number);
            // 预约医生
            orderDoctorText = itemView.findViewById(R.id.order_doc);
            // 预约时间
            orderTimeText = itemView.findViewById(R.id.order_time);
            // 登记时间
            registerTimeText = itemView.findViewById(R.id.register_time);
            // 上次主诉
            lastComplaintText = itemView.findViewById(R.id.last_time_zhusu);
            // 上次诊断
            lastDiagnosisText = itemView.findViewById(R.id.last_time_diagnose);
        }


        /**
         * Every field is rewritten on each bind, so recycled rows show only the current patient.
         * The age has "" appended so that setText takes a String; a bare int would be read as a
         * string resource id. The appointment date and time share one line, joined by two spaces.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(PatientProfile patient, int position) {
            // 电话
            if (TextUtils.isEmpty(patient.getPatientTel())) {
                // TextUtils.isEmpty treats both null and "" as empty, so either value hides the
                // phone line completely instead of showing just its label.
                phoneText.setVisibility(View.GONE);
            } else {
                phoneText.setText("联系电话：" + patient.getPatientTel());
                // Visibility is set back to VISIBLE because a recycled holder may have hidden this
                // view for an earlier patient who had no phone number.
                phoneText.setVisibility(View.VISIBLE);
            }
            // 头像（性别）
            if (patient.isMale()) {
                // Any profile for which isMale is false gets the woman avatar and orange tag text,
                // including profiles whose sex value is something else.
                avatarView.setImageResource(R.drawable.ic_patient_man);
                sexTag.setTextColor(getContext().getResources().getColor(R.color.common_green));
            } else {
                avatarView.setImageResource(R.drawable.ic_patient_woman);
                sexTag.setTextColor(getContext().getResources().getColor(R.color.common_orange));
            }
            //  性别
            sexTag.setText(patient.getPatientSex());
            // 医保卡号
            ybCardText.setText("医保卡号：" + patient.getInsuranceCardNo());
            // 卡余额
            accountText.setText("卡上余额：" + patient.getCardBalance());
            // 看病次数
            numberText.setText("看病次数：" + patient.getVisitCount());
            // 年龄
            ageText.setText(patient.getPatientAge() + "");
            // 自费卡号
            cardNoText.setText("自费卡号：" + patient.getCardNo());
            // 预约时间
            orderTimeText.setText("预约时间：" + patient.getAppointmentDate() + "  " + patient.getAppointmentTime());
            // 登记时间
            registerTimeText.setText("登记时间：" + patient.getAppointmentRegTime());
            // 病人姓名
            nameText.setText(patient.getPatientName());
            // 预约医生
            orderDoctorText.setText("预约医生：" + patient.getAppointmentDoctor());
            // 上次诊断
            lastDiagnosisText.setText("上次诊断：" + patient.getPreDiagnosis());
            // 上次主诉
            lastComplaintText.setText("上次主诉：" + patient.getPreChiefComplaint());
        }

    }

}
