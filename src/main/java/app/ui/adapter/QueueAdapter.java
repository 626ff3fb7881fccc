/*
 * Shows queue tickets. Each holder finds six text views once, and on each bind copies six ticket
 * fields into them, one field per view, with no labels or formatting.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.QueueTicket;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class QueueAdapter extends ListAdapter<QueueTicket> {

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_pat_queue;
    }

    @Override
    public BaseViewHolder<QueueTicket> createViewHolder(View view, int position) {
        return new QueueViewHolder(view);
    }

    private static class QueueViewHolder extends BaseViewHolder<QueueTicket> {

        private TextView branchText;
        private TextView nameText;
        private TextView timeText;
        private TextView stateText;
        private TextView tipsText;
        private TextView realNameText;

        QueueViewHolder(View eItemView) {
            super(eItemView);
            branchText = findView(R.id.queue_fendian);
            timeText = findView(R.id.queue_time);
            stateText = findView(R.id.queue_state);
            tipsText = findView(R.id.queue_tips);
            nameText = findView(R.id.queue_name);
            realNameText = findView(R.id.queue_zhenshi);
        }

        /**
         * Every bind writes all six views, so a reused row keeps nothing from its previous ticket.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(QueueTicket ticket, int position) {
            branchText.setText(ticket.getBranchName());
            nameText.setText(ticket.getPatientName());
            // The view held in stateText shows the ticket's queue number.
            stateText.setText(ticket.getQueueNumber());
            timeText.setText(ticket.getRegistrationTime());
            tipsText.setText(ticket.getRegistrationTip());
            // realNameText is filled from getRealName, separately from the patient name in
            // nameText.
            realNameText.setText(ticket.getRealName());
        }
    }
}
