/*
 * Fills each lead_daily_order_head_layout row from a ReserveEntity, showing its date, its
 * getDorName value and its count on a white background.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.ReserveEntity;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 头部适配器
 */
public class LeadHeadAdapter extends ListAdapter<ReserveEntity> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.lead_daily_order_head_layout;
    }

    @Override
    public BaseViewHolder<ReserveEntity> createViewHolder(View itemView, int viewType) {
        return new HeadHolder(itemView);
    }

    private static class HeadHolder extends BaseViewHolder<ReserveEntity> {

        private LinearLayout layout;
        private TextView dateTv, dorNameTv, orderNumTv;

        public HeadHolder(View itemView) {
            super(itemView);
            layout = findView(R.id.layout);

            dateTv = findView(R.id.date);
            dorNameTv = findView(R.id.dor_name);
            orderNumTv = findView(R.id.order_num);
        }

        @Override
        public void bindData(ReserveEntity data, final int position) {
            // The background is reset on every bind, so a recycled row always ends up white
            // whatever was set on that view before.
            layout.setBackgroundResource(R.color.common_white);
            dateTv.setText(data.getDate());
            dorNameTv.setText(data.getDorName());
            // Concatenating with an empty string turns the count into a String, so setText never
            // gets it as a bare int, which the int overload would treat as a string resource ID.
            orderNumTv.setText("" + data.getCount());
        }
    }
}
