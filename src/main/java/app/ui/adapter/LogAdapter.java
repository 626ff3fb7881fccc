/*
 * Shows each LoginLog as a row with the login name as title, and login time, login IP and exit
 * time as three lines of content.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.clinic.model.LoginLog;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 登录日志记录
 */
public class LogAdapter extends ListAdapter<LoginLog> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_log;
    }

    @Override
    public BaseViewHolder<LoginLog> createViewHolder(View itemView, int viewType) {
        return new LogHolder(itemView);
    }

    private static class LogHolder extends BaseViewHolder<LoginLog> {
        private TextView nameTv;
        private TextView contentTv;

        LogHolder(View itemView) {
            super(itemView);
            nameTv = findView(R.id.item_log_name_tv);
            contentTv = findView(R.id.item_log_content_tv);
        }

        @Override
        public void bindData(LoginLog data, int position) {
            nameTv.setText(data.getLoginName());

            // The builder is passed to setText directly as a CharSequence; each pair but the last
            // ends with a newline, and a null value is written as the text null.
            StringBuilder sb = new StringBuilder();
            sb.append("登录时间：").append(data.getLoginTime()).append("\n")
                    .append("登录IP：").append(data.getLoginIp()).append("\n")
                    .append("退出时间：").append(data.getExitTime());
            contentTv.setText(sb);
        }
    }
}
