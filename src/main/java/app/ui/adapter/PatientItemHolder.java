/*
 * Holder that fills the item_my_patient views with a patient's name, phone, age and sex, and picks
 * the avatar and sex colour from isMale. The class is public and its five view fields are
 * protected, so a subclass can bind more views on top of these.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.PatientProfile;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;

/**
 * 我的病人Item
 */
public class PatientItemHolder extends BaseViewHolder<PatientProfile> {
    // 头像
    protected ImageView avatarView = findView(R.id.item_my_patient_icon_iv);
    //名字
    protected TextView nameText = findView(R.id.item_my_patient_name_tv);
    // 电话
    protected TextView phoneText = findView(R.id.item_my_patient_phone_tv);
    // 年龄
    protected TextView ageText = findView(R.id.item_my_patient_age_tv);
    // 性别
    protected TextView sexText = findView(R.id.item_my_patient_sex_tv);

    /**
     * Field initializers run after this super call, so each findView lookup happens once per
     * holder.
     */
    public PatientItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PatientProfile item, int position) {
        // All five views are written on each bind, so a recycled holder shows only the current
        // patient.
        nameText.setText(item.getPatientName());
        // 电话
        if (TextUtils.isEmpty(item.getPatientTel())) {
            // TextUtils.isEmpty covers both null and "", so either hides the phone line.
            phoneText.setVisibility(View.GONE);
        } else {
            phoneText.setText(item.getPatientTel());
            // VISIBLE is restored because a recycled holder may have hidden this view for an
            // earlier patient.
            phoneText.setVisibility(View.VISIBLE);
        }
        // 年龄
        ageText.setText(item.getPatientAge() + "");
        // 性别
        sexText.setText(item.getPatientSex());
        // 根据性别显示不同的图片
        if (item.isMale()) {
            // isMale alone picks the branch, so any non-male value gets the woman avatar and
            // orange text. Both branches set image and colour, so nothing is left over from a
            // recycled row.
            avatarView.setImageResource(R.drawable.ic_patient_man);
            sexText.setTextColor(getContext().getResources().getColor(R.color.common_green));
        } else {
            avatarView.setImageResource(R.drawable.ic_patient_woman);
            sexText.setTextColor(getContext().getResources().getColor(R.color.common_orange));
        }
    }
}
