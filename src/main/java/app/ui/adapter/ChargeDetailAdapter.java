/*
 * Binds ChargeRecord2 items into item_charge_info rows as four labelled text lines: charge ID,
 * total fee, discount and a time taken from the registration time.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.ChargeRecord2;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class ChargeDetailAdapter extends ListAdapter<ChargeRecord2> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_charge_info;
    }

    @Override
    public BaseViewHolder<ChargeRecord2> createViewHolder(View itemView, int viewType) {
        return new ChargeDetailHolder(itemView);
    }

    private static class ChargeDetailHolder extends BaseViewHolder<ChargeRecord2> {
        private TextView receiptTv;
        private TextView statusTv;
        private TextView extraTv;
        private ImageView headImg;
        private TextView titleTv;

        public ChargeDetailHolder(View itemView) {
            super(itemView);
            receiptTv = findView(R.id.tv_rd);
            statusTv = findView(R.id.tv_st);
            extraTv = findView(R.id.tv_nd);
            headImg = findView(R.id.head_img);
            titleTv = findView(R.id.tv_title);

            // The right arrow is shown once, when the holder is created, rather than on every
            // bind, since it is the same for every row.
            ImageView arrowIv = findView(R.id.ic_arrow_right);
            arrowIv.setVisibility(View.VISIBLE);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(ChargeRecord2 data, int position) {
            // Labels are joined to values by plain string concatenation, so a null getter value
            // shows as the text null; the lint check on concatenated setText text is suppressed
            // above.
            receiptTv.setText("收费ID：" + data.getChargeId());
            statusTv.setText("总费用：" + data.getFeeSum());
            extraTv.setText("折扣：" + data.getDiscountFee());
            // The title line shows the record's registration time under a charge-time label.
            titleTv.setText("收费时间：" + data.getRegistrationTime());
        }
    }
}
