/*
 * Fills a list row with a member-points record. The adapter names one row layout and makes one
 * holder per row. The holder looks up its views once when it is built and writes the record's
 * fields into them on each bind.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.MemberPoints;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class ChargeInfoAdapter3 extends ListAdapter<MemberPoints> {

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_charge_info;
    }

    @Override
    public BaseViewHolder<MemberPoints> createViewHolder(View view, int position) {
        return new ChargeInfoViewHolder(view);
    }

    private static class ChargeInfoViewHolder extends BaseViewHolder<MemberPoints> {
        private TextView typeText;
        private TextView pointsText;
        private TextView thirdText;
        private ImageView headImg;
        private TextView titleText;

        public ChargeInfoViewHolder(View view) {
            super(view);
            typeText = findView(R.id.tv_st);
            pointsText = findView(R.id.tv_nd);
            thirdText = findView(R.id.tv_rd);
            headImg = findView(R.id.head_img);
            titleText = findView(R.id.tv_title);
        }

        /**
         * Each text is a fixed Chinese label followed by the value, and thirdText shows the
         * registration time with no label. String concatenation turns a null value into the
         * letters null rather than failing.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(MemberPoints data, int position) {
            titleText.setText("卡号：" + data.getCardNo());
            typeText.setText("类型：" + data.getJifenCls());
            pointsText.setText("积分值：" + data.getJifenValue());
            thirdText.setText(data.getRegDatetime());
        }
    }
}
