/*
 * Binds PatientProfile rows in item_my_patient, showing name, pid, age, sex, card numbers, balance
 * and visit count. Views are cached through findView field initializers, and each bind rewrites
 * all of them. The phone line is hidden when the number is empty, and the avatar and sex colour
 * follow isMale. The name, phone, age, sex and avatar logic matches PatientItemHolder, and this
 * holder adds the card and visit fields.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.PatientProfile;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 我的病人
 */
public class PatientAdapter extends ListAdapter<PatientProfile> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_my_patient;
    }

    @Override
    public BaseViewHolder<PatientProfile> createViewHolder(View itemView, int viewType) {
        return new PatientViewHolder(itemView);
    }

    /**
     *      item_my_patient.xml 布局
     */
    private static class PatientViewHolder extends BaseViewHolder<PatientProfile> {

        private ImageView avatarView = findView(R.id.item_my_patient_icon_iv);    //  头像
        private TextView nameText = findView(R.id.item_my_patient_name_tv);        //  姓名
        private TextView pidText = findView(R.id.item_my_patient_pid_tv);        //  pid
        private TextView ageText = findView(R.id.item_my_patient_age_tv);        //  年龄
        private TextView sexText = findView(R.id.item_my_patient_sex_tv);        //  性别
        private TextView cardNoText = findView(R.id.card_no);        //  自费卡号
        private TextView ybCardText = findView(R.id.yb_card);        //  医保卡号
        private TextView phoneText = findView(R.id.item_my_patient_phone_tv);
        private TextView accountText = findView(R.id.account);            //  卡内余额
        private TextView numberText = findView(R.id.number);        //   看病次数

        public PatientViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * The pid is wrapped as "(pid:  " + id + ")" with two spaces, so an id of 42 shows (pid:
         * 42). Both card labels add an extra ASCII space after the full-width colon. The balance
         * and visit labels use an ASCII colon followed by two spaces instead. The age has ""
         * appended so that setText gets a String and never treats the value as a resource id.
         */
        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void bindData(PatientProfile item, int position) {
            //   名字
            nameText.setText(item.getPatientName());
            //   pid
            pidText.setText("(pid:  "+item.getPatientId() +")");
            //   电话
            if (TextUtils.isEmpty(item.getPatientTel())) {
                // Both a null and an empty phone hide the view. Unlike the order list, the number
                // is shown without a label.
                phoneText.setVisibility(View.GONE);
            } else {
                phoneText.setText(item.getPatientTel());
                // VISIBLE is set again because a recycled holder may still have the view hidden
                // from an earlier patient.
                phoneText.setVisibility(View.VISIBLE);
            }
            //   年龄
            ageText.setText(item.getPatientAge() + "");
            //    性别
            sexText.setText(item.getPatientSex());
            //    自费卡号
            cardNoText.setText("自费卡号：" + " " + item.getCardNo());
            //    医保卡号
            ybCardText.setText("医保卡号：" + " " + item.getInsuranceCardNo());
            //    卡内余额
            accountText.setText("自费卡号余额:  " + item.getCardBalance());
            //    看病次数
            numberText.setText("看病次数:  " + item.getVisitCount());
            //    根据性别显示不同的图片
            if (item.isMale()) {
                // Rows with isMale false fall through to the woman avatar and orange text. Both
                // branches set the image and the colour, so no value is left over from a recycled
                // row.
                avatarView.setImageResource(R.drawable.ic_patient_man);
                sexText.setTextColor(getContext().getResources().getColor(R.color.common_green));
            } else {
                avatarView.setImageResource(R.drawable.ic_patient_woman);
                sexText.setTextColor(getContext().getResources().getColor(R.color.common_orange));
            }
        }
    }
}
