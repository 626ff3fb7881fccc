/*
 * Shows follow-up records in a list. Each holder finds a name view and a content view once, and on
 * each bind puts the follow-up time in the first and a multi-line summary in the second.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.FollowUpRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 普通的不带头像点击事件的Adapter
 */
public class CommonInfoAdapter2 extends ListAdapter<FollowUpRecord> {

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_common_info;
    }

    @Override
    public BaseViewHolder<FollowUpRecord> createViewHolder(View view, int position) {
        return new CommonInfoViewHolder(view);
    }

    private static class CommonInfoViewHolder extends BaseViewHolder<FollowUpRecord> {
        private TextView nameText;
        private TextView contentText;

        public CommonInfoViewHolder(View view) {
            super(view);
            nameText = findView(R.id.name_tv);
            contentText = findView(R.id.content_tv);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(FollowUpRecord data, int position) {
            nameText.setText("回访时间：" + data.getFollowUpTime());
            // The summary is three labelled lines (registrant, remark, follow-up content) joined
            // by newlines, with none after the last. An empty remark still leaves its label line
            // in place.
            StringBuilder builder = new StringBuilder();
            builder.append("登记人：")
                    .append(data.getRegistrantName())
                    .append("\n");
            builder.append("备注：")
                    .append(data.getRemark())
                    .append("\n");
            builder.append("回访内容：")
                    .append(data.getFollowUpContent());

            // The builder is passed straight in as a CharSequence, so no separate toString call is
            // needed.
            contentText.setText(builder);
        }
    }
}
