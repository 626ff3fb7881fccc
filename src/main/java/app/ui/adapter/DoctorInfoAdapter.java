/*
 * Lists doctor accounts with name, department, role, consultation minutes and a photo, plus one
 * action button per row. The adapter fixes a listener and a showShift flag at construction and
 * passes both to every holder. The flag only relabels the button to 排班 when the holder is built.
 * bindData fills the row and points the button at the bound account, so a click calls
 * onDoctorClick with that account, or does nothing when the listener is null.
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
 * 医生信息列表适配器
 *
 */
public class DoctorInfoAdapter extends ListAdapter<UserAccount> {
    private OnDoctorClickListener listener;
    private boolean showShift;

    public DoctorInfoAdapter(OnDoctorClickListener listener, boolean showShift) {
        this.listener = listener;
        this.showShift = showShift;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_config;
    }

    @Override
    public BaseViewHolder<UserAccount> createViewHolder(View view, int viewType) {
        return new DoctorInfoViewHolder(view, listener, showShift);
    }

    public static interface OnDoctorClickListener {
        void onDoctorClick(UserAccount account);
    }

    private static class DoctorInfoViewHolder extends BaseViewHolder<UserAccount> {
        private OnDoctorClickListener listener;
        private ImageView icon;
        private TextView name;
        private TextView value;
        private Button modify;
        private Button jinyong;

        public DoctorInfoViewHolder(View itemView, OnDoctorClickListener listener, boolean showShift) {
            super(itemView);
            this.listener = listener;

            icon = itemView.findViewById(R.id.icon_iv);
            name = itemView.findViewById(R.id.name_tv);
            value = itemView.findViewById(R.id.value_tv);
            modify = itemView.findViewById(R.id.modify_btn);
            jinyong = itemView.findViewById(R.id.jinyong_bt);

            // These are forced visible once per inflated row; bindData never changes their
            // visibility afterwards.
            icon.setVisibility(View.VISIBLE);
            jinyong.setVisibility(View.VISIBLE);

            // Without showShift the button keeps whatever text the item_config layout gives it.
            if(showShift){
                modify.setText("排班");
            }
        }

        @Override
        public void bindData(final UserAccount account, final int position) {
            name.setText(account.getUserName());

            StringBuilder stringBuilder=new StringBuilder();
            stringBuilder.append("部门：").append(account.getDeptName()).append("\n");
            stringBuilder.append("角色：").append(account.getRoleName()).append("\n");
            // The value text has three lines; for example, when getConsultMinutes returns 15 the
            // last line reads 看诊能力：15分钟.
            stringBuilder.append("看诊能力：").append(account.getConsultMinutes()).append("分钟");
            value.setText(stringBuilder);

            // The handler is replaced on each bind, so a recycled row reports the account it now
            // shows rather than the one it was first bound to.
            modify.setOnClickListener(v -> {
                if (listener != null)
                    listener.onDoctorClick(account);
            });
            // On every bind, the photo URL and the ic_doctor_default drawable are handed to
            // ImageLoadUtils together with the icon view.
            ImageLoadUtils.loadImageWithPlaceholder(account.getPhotoUrl(), icon, R.drawable.ic_doctor_default);
        }
    }
}
