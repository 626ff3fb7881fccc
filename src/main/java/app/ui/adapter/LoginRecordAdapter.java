/*
 * Binds LoginLogRecord items into the same item_common_info layout that the drug template adapter
 * uses: the registration time fills the name field and four labelled lines fill the content field.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.clinic.model.LoginLogRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class LoginRecordAdapter extends ListAdapter<LoginLogRecord> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_common_info;
    }

    @Override
    public BaseViewHolder<LoginLogRecord> createViewHolder(View itemView, int viewType) {
        return new LoginRecordHolder(itemView);
    }

    private static class LoginRecordHolder extends BaseViewHolder<LoginLogRecord> {
        private TextView nameTv;
        private TextView contentTv;

        public LoginRecordHolder(View itemView) {
            super(itemView);

            nameTv = findView(R.id.name_tv);
            contentTv = findView(R.id.content_tv);
        }

        @Override
        public void bindData(LoginLogRecord data, int position) {
            // The name slot holds the registration time, not the login name; the login name
            // appears in the first content line instead.
            nameTv.setText(data.getRegistrationTime());

            StringBuilder sb = new StringBuilder();
            // The lines are login name, login time, login IP and remark, separated by newlines
            // with none after the last; a null value appears as the text null.
            sb.append("登录人姓名：").append(data.getLoginName()).append("\n")
                    .append("登录时间：").append(data.getLoginTime()).append("\n")
                    .append("登录IP：").append(data.getLoginIp()).append("\n")
                    .append("备注：").append(data.getRemark());
            contentTv.setText(sb);
        }
    }
}
