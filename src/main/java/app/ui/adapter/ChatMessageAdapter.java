/*
 * Binds each MessageRecord to a fragment_chat_message row, with a single view type. The holder
 * caches four text views when it is built and rewrites all of them on each bind, so a recycled row
 * never keeps text from an earlier record.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.MessageRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 病人留言列表
 */
public class ChatMessageAdapter extends ListAdapter<MessageRecord> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.fragment_chat_message;
    }

    @Override
    public BaseViewHolder<MessageRecord> createViewHolder(View itemView, int viewType) {
        return new ChatMessageViewHolder(itemView);
    }

    private static class ChatMessageViewHolder extends BaseViewHolder<MessageRecord> {

        private TextView timeText = findView(R.id.tv_title);    //   留言时间
        private TextView doctorNameText = findView(R.id.tv_st);  //   医生姓名
        private TextView patientMessageText = findView(R.id.tv_nd);   //    病人留言
        private TextView registrantText = findView(R.id.tv_rd);      //  登记人

        public ChatMessageViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Every label is written on every bind as a fixed Chinese prefix plus the record's value.
         * The patient message is shown last in code, but its position on screen comes from the
         * layout, not from this order.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(MessageRecord item, int position) {
            // 留言时间
            timeText.setText("留言时间：" + item.getMessageTime());
            // 医生姓名
            doctorNameText.setText("医生姓名：" + item.getDoctorName());
            // 登记人
            registrantText.setText("登记人：" + item.getRegistrantName());
            // 病人留言
            patientMessageText.setText("病人留言：" + item.getPatientMessage());
        }
    }
}
