/*
 * Shows one UserAccount per row of the item_config layout: the user's name, a three-line block of
 * department, role and consultation minutes, a disabled notice, an avatar and two buttons. The
 * edit button calls EditListener and the enable/disable button calls ToggleListener; both are
 * fixed at construction and shared by every holder. The showShift flag only changes the edit
 * button's label, and the callback stays the same. After a toggle tap the row flips its own button
 * text and notice right away, using the button's tag as the current enabled state instead of
 * waiting for the data to be bound again.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.UserAccount;

import com.miremex.packet.R;
import com.miremex.packet.util.ImageLoadUtils;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 医生配置列表Adapter
 * 功能：展示医生信息 + 修改按钮 + 启用/禁用按钮
 */
public class DoctorConfigAdapter extends ListAdapter<UserAccount> {
    private EditListener editListener;
    private ToggleListener toggleListener;
    /**
     * Read only when holders are created, where it decides the edit button's label.
     */
    private boolean showShift = false;

    public interface EditListener {
        void onEdit(UserAccount user);
    }

    public interface ToggleListener {
        void onToggle(UserAccount user);
    }


    public DoctorConfigAdapter(EditListener editListener, ToggleListener toggleListener,boolean showShift) {
        this.editListener = editListener;
        this.toggleListener = toggleListener;
        this.showShift = showShift;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_config;
    }

    @Override
    public BaseViewHolder<UserAccount> createViewHolder(View itemView, int viewType) {
        return new DoctorConfigViewHolder(itemView, editListener, toggleListener,showShift);
    }

    private static class DoctorConfigViewHolder extends BaseViewHolder<UserAccount> {
        private EditListener editListener;
        private ToggleListener toggleListener;
        private TextView nameTv, valueTv, userStateTv;
        private Button modifyBtn, jinyongBtn;
        private ImageView iconIv;

        public DoctorConfigViewHolder(View itemView, EditListener editListener, ToggleListener toggleListener,boolean showShift) {
            super(itemView);
            this.editListener = editListener;
            this.toggleListener = toggleListener;

            iconIv=  itemView.findViewById(R.id.icon_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            valueTv = itemView.findViewById(R.id.value_tv);
            modifyBtn = itemView.findViewById(R.id.modify_btn);
            jinyongBtn = itemView.findViewById(R.id.jinyong_bt);
            userStateTv = itemView.findViewById(R.id.user_state);
           // Doctor rows show the avatar and the enable/disable button; ConfigAdapter inflates the
           // same layout without changing these views.
           iconIv.setVisibility(View.VISIBLE);
            jinyongBtn.setVisibility(View.VISIBLE);
            // With showShift on, every row's edit button reads 排班, and a click still goes to
            // onEdit.
            if (showShift) modifyBtn.setText("排班");
        }

        @Override
        public void bindData(UserAccount user, int position) {
            nameTv.setText(user.getUserName());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("部门：")
                    .append(user.getDeptName()).append("\n")
                    .append("角色：").append(user.getRoleName()).append("\n")
                    .append("看诊能力：").append(user.getConsultMinutes()).append("分钟");
            // For example, department 内科, role 医生 and 15 minutes give 部门：内科, 角色：医生 and 看诊能力：15分钟
            // on three lines.
            valueTv.setText(stringBuilder);
            // 根据禁用状态显示提示
            if (user.getDisabledFlag()==1) {
                // A disabledFlag of 1 means the account is disabled; every other value clears the
                // notice.
                userStateTv.setText("已被禁用");
            } else {
                userStateTv.setText("");
            }

            // 标记当前是否为启用状态
            jinyongBtn.setTag(user.getDisabledFlag() != 1);
            // 根据当前状态更新按钮文本
            if (user.getDisabledFlag()==1) {
                // A disabled user gets a button that offers to enable, and the tag set just above
                // is false.
                jinyongBtn.setText("启用");
            } else if(user.getDisabledFlag()==0){
                // Only a flag of exactly 0 sets 禁用; for any value other than 0 or 1 the text stays
                // as it was, while the tag reads true.
                jinyongBtn.setText("禁用");
            }

            // 修改按钮点击事件
            modifyBtn.setOnClickListener(v -> {
                if (editListener != null) {
                    editListener.onEdit(user);
                }
            });

            // 启用/禁用按钮点击事件
            jinyongBtn.setOnClickListener(v -> {
                if (toggleListener != null) {
                    // The listener runs first, and then the row flips locally. A false tag
                    // (disabled) becomes enabled, with 禁用 and an empty notice; a true tag becomes
                    // disabled, with 启用 and 已被禁用. With no listener, the tap changes nothing. This
                    // holder does not change the user object, so the next bind shows whatever
                    // disabledFlag the data holds then.
                    toggleListener.onToggle(user);

                    // 更新按钮文本（切换显示）
                    if (!(boolean)jinyongBtn.getTag()) {
                        jinyongBtn.setText("禁用");
                        userStateTv.setText("");
                        jinyongBtn.setTag(true);
                    } else {
                        jinyongBtn.setText("启用");
                        userStateTv.setText("已被禁用");
                        jinyongBtn.setTag(false);
                    }
                }
            });

            // 加载医生头像
            ImageLoadUtils.loadImageWithPlaceholder(user.getPhotoUrl(), iconIv, R.drawable.ic_doctor_default);
        }
    }
}
