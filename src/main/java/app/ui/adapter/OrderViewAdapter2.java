/*
 * Binds FeeRecord items into fragment_order_view rows: card number, fee class, registrant name,
 * amount and time, each behind a text label, with the extra line hidden.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.FeeRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class OrderViewAdapter2 extends ListAdapter<FeeRecord> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.fragment_order_view;
    }

    @Override
    public BaseViewHolder<FeeRecord> createViewHolder(View itemView, int viewType) {
        return new OrderViewHolder(itemView);
    }

    private static class OrderViewHolder extends BaseViewHolder<FeeRecord> {
        private TextView receiptTv;
        private TextView statusTv;
        private TextView extraTv;
        private ImageView headImg;
        private TextView titleTv;
        private TextView reservationTv;
        private TextView levelTimeTv;

        public OrderViewHolder(View itemView) {
            super(itemView);
            receiptTv = findView(R.id.tv_rd);
            statusTv = findView(R.id.tv_st);
            extraTv = findView(R.id.tv_nd);
            headImg = findView(R.id.head_img);
            titleTv = findView(R.id.tv_title);
            reservationTv = findView(R.id.yuyue_dor);
            levelTimeTv = findView(R.id.dengji_time);
        }

        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void bindData(FeeRecord data, int position) {
            // The fee is read as a double and used only for the two-decimal amount line below.
            double money = data.getFeeMoney();
            titleTv.setText("卡号：" + data.getCardNo());
            statusTv.setText("消费类型：" + data.getFeeClass());
            // The extra line is hidden on every bind, so it never shows, not even on a recycled
            // view.
            extraTv.setVisibility(View.GONE);
            receiptTv.setText("登记人：" + data.getRegistrationName());
            // Formatter rounds to two decimals using the default locale's decimal separator: 12.5
            // shows as 12.50, or as 12,50 in a locale that uses a comma.
            reservationTv.setText(String.format("金额：%.2f", money));
            levelTimeTv.setText("消费时间：" + data.getRegistrationTime());
        }
    }
}
