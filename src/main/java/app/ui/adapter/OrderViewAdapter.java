/*
 * Displays each DrugStockInfo with the fragment_order_view layout as its row. A row shows a bold
 * drug name, the specification, the pinyin code, a bold stock count in the common_mask color, and
 * the pharmacy's upper and lower stock limits. The adapter has no listener, so rows only display
 * data.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.clinic.model.DrugStockInfo;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 药品库存列表
 */

public class OrderViewAdapter extends ListAdapter<DrugStockInfo> {


    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.fragment_order_view;
    }

    @Override
    public BaseViewHolder<DrugStockInfo> createViewHolder(View itemView, int viewType) {
        return new OrderViewHolder(itemView);
    }

    private static class OrderViewHolder extends BaseViewHolder<DrugStockInfo> {
        private TextView firstTv, secondTv, thirdTv,titleTv;
        private TextView yuyueDorTv, dengjiTimeTv;
        public OrderViewHolder(View itemView) {
            super(itemView);

            // Three text views carry specification, pinyin and stock; yuyueDorTv and dengjiTimeTv
            // carry the upper and lower limits.
            firstTv = findView(R.id.tv_st);
            secondTv = findView(R.id.tv_nd);
            thirdTv = findView(R.id.tv_rd);

            titleTv = findView(R.id.tv_title);
            yuyueDorTv = findView(R.id.yuyue_dor);
            dengjiTimeTv = findView(R.id.dengji_time);
        }

        @SuppressLint({"SetTextI18n", "ResourceAsColor"})
        @Override
        public void bindData(DrugStockInfo item, int position) {
            // Fake bold is set on each view's Paint on every bind, which draws the text bold
            // without a bold typeface.
            titleTv.getPaint().setFakeBoldText(true);
            thirdTv.getPaint().setFakeBoldText(true);
            titleTv.setText(item.getDrugName());
            firstTv.setText("规格： " + item.getSpecification());

            secondTv.setText("拼音码： " + item.getPinyinCode());

            // ContextCompat turns the color resource id into an actual color using the view's own
            // context; only the stock and lower-limit lines get it.
            thirdTv.setTextColor(ContextCompat.getColor(thirdTv.getContext(), R.color.common_mask));
            dengjiTimeTv.setTextColor(ContextCompat.getColor(dengjiTimeTv.getContext(), R.color.common_mask));
            // For example, stock 120, upper 500 and lower 20 show as 库存： 120, 药房上限： 500 and 药房下限：
            // 20.
            thirdTv.setText("库存： " + item.getStock());
            yuyueDorTv.setText("药房上限： " + item.getStockUpperLimit());
            dengjiTimeTv.setText("药房下限： " + item.getStockLowerLimit());

        }

    }

}
