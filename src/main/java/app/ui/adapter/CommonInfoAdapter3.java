/*
 * Shows SmsMessage records in item_common_info rows. The name line shows a send-time label
 * followed by the send datetime. The content line shows the tel value and the content value on two
 * labelled lines. ListAdapter inflates each row from getLayoutRes and calls bindData on the
 * holder.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.SmsMessage;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class CommonInfoAdapter3 extends ListAdapter<SmsMessage> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_common_info;
    }

    @Override
    public BaseViewHolder<SmsMessage> createViewHolder(View v, int viewType) {
        return new CommonInfoViewHolder(v);
    }

    private static class CommonInfoViewHolder extends BaseViewHolder<SmsMessage> {
        private TextView nameText;
        private TextView contentText;

        public CommonInfoViewHolder(View itemView) {
            super(itemView);
            nameText = findView(R.id.name_tv);
            contentText = findView(R.id.content_tv);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(SmsMessage item, int position) {
            nameText.setText("发送时间：" + item.getSendDatetime());
            // The StringBuilder is passed straight to setText as a CharSequence, and "\n" splits
            // it into two lines. StringBuilder.append writes a null value as "null".
            contentText.setText(new StringBuilder()
                    .append("预约电话：").append(item.getTel())
                    .append("\n")
                    .append("预约内容：").append(item.getContent()));
        }
    }
}
