/*
 * Binds each RegistrationRecord to an item_charge_info row. The adapter returns one layout for
 * every view type and creates one holder per row. Each holder looks up its views once and refills
 * four labels on every bind. The right-arrow icon is made visible in the constructor, so every row
 * shows it whatever the data.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.RegistrationRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 收费信息列表
 */
public class ChargeInfoAdapter extends ListAdapter<RegistrationRecord> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_charge_info;
    }

    @Override
    public BaseViewHolder<RegistrationRecord> createViewHolder(View itemView, int viewType) {
        return new ChargeInfoViewHolder(itemView);
    }

    /**
     * Field initializers run only after super(itemView) returns, so each findView lookup happens
     * once per holder, after the base class has the item view.
     */
    private static class ChargeInfoViewHolder extends BaseViewHolder<RegistrationRecord> {

        private TextView timeText = findView(R.id.tv_title);  //  时间
        private TextView departmentText = findView(R.id.tv_nd);  //  科室名称
        private ImageView headImage = findView(R.id.head_img);  //  头像
        private TextView stateText = findView(R.id.tv_st);  //    诊疗类型
        private TextView doctorText = findView(R.id.tv_rd);  //  医生名字

        @SuppressLint("WrongViewCast")
        public ChargeInfoViewHolder(View itemView) {
            super(itemView);
            // The arrow is looked up here, not kept as a field, because it only needs to be shown
            // once.
            ImageView arrowRightIcon = findView(R.id.ic_arrow_right);
            arrowRightIcon.setVisibility(View.VISIBLE);
        }

        /**
         * Three labels put a Chinese prefix before the raw value, while the treatment type is
         * shown as is. If a getter returns null, the concatenation prints it as the word null.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(RegistrationRecord item, int position) {
            // 时间
            timeText.setText("挂号时间：" + item.getRegistrationTime());
            // 诊疗类型
            stateText.setText(item.getTreatmentType());
            // 科室名称
            departmentText.setText("科室名称：" + item.getDoctorDept());
            //  医生
            doctorText.setText("挂号医生：" + item.getDoctorName());
        }
    }
}
