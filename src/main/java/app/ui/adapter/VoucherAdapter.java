/*
 * Shows stock-in vouchers with confirm and modify buttons. The adapter passes its listener to
 * every holder. Each holder finds two text views and two buttons once. On each bind it writes the
 * voucher number and a three-line summary, shows or hides the buttons by the confirmed flag, and
 * wires both buttons to the listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.StockVoucher;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 入库单单据Adapter
 */
public class VoucherAdapter extends ListAdapter<StockVoucher> {

    private VoucherActionListener itemListener;

    public VoucherAdapter(VoucherActionListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_vocher;
    }

    @Override
    public BaseViewHolder<StockVoucher> createViewHolder(View view, int position) {
        return new VoucherViewHolder(view, itemListener);
    }


    private static class VoucherViewHolder extends BaseViewHolder<StockVoucher> {
        private  TextView nameText;
        private TextView contentText;
        private Button confirmBtn;
        private  Button modifyBtn;

        private VoucherActionListener listener;

        public VoucherViewHolder(View itemView, VoucherActionListener listener) {
            super(itemView);
            this.listener = listener;
            nameText = findView(R.id.name_tv);
            contentText = findView(R.id.content_tv);
            confirmBtn = findView(R.id.confirm_vocuher_btn);
            modifyBtn = findView(R.id.modify_vocuher_btn);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(StockVoucher data, int position) {
            nameText.setText("单据号：" + data.getVoucherNo());
            StringBuilder builder = new StringBuilder();
            // The summary has three labelled lines joined by newlines. The last line holds a name
            // and the input datetime separated by one space.
            builder.append("是否确认：")
                    .append(data.isQuerenFlag() ? "是" : "否")
                    .append("\n");
            builder.append("确认人：")
                    .append(data.getQuerenRenName())
                    .append("\n");
            builder.append("操作人：")
                    .append(data.getQuerenRenName() + " " +data.getInputDatetime());
            contentText.setText(builder);
            // A confirmed voucher hides both buttons and an unconfirmed one shows both. Both
            // branches set visibility, so a reused row does not keep the previous voucher's state.
            if(data.isQuerenFlag()) {
                confirmBtn.setVisibility(View.GONE);
                modifyBtn.setVisibility(View.GONE);
            }
            else{
                confirmBtn.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.VISIBLE);
            }

            // Listeners are set even on hidden buttons, but a GONE view gets no taps, so only
            // unconfirmed rows can reach the callbacks.
            confirmBtn.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onConfirmClick(data);
                }
            });

            modifyBtn.setOnClickListener((v -> {
                if (listener != null) {
                    listener.onModifyClick(data);
                }
            }));
        }
    }

    public interface VoucherActionListener {
        void onModifyClick(StockVoucher data);
        void onConfirmClick(StockVoucher data);
    }

}
