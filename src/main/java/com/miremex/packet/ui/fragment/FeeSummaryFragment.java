/*
 * Date-range summary of fee totals with a banner added to the date row, using the third-kind query
 * of QueryHandler. setupFilterViews creates the handler with this fragment as its listener. Each
 * date change calls setQueryThird, and matchesQuery uses matchesQueryThird so only that query's
 * results are handled. replaceData fills the list and, when at least one row arrives, writes
 * receivable, discount and actual totals from the first row on three lines.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.FeeBreakdown;
import app.notify.handlers.QueryHandler;
import app.ui.adapter.WorkloadItemAdapter;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

//按时间段查询，收费汇总
public class FeeSummaryFragment extends DateRangeFragment<FeeBreakdown> {

    private QueryHandler queryHandler;
    private TextView totalFeeTv;

    @Override
    protected void setupFilterViews() {
        queryHandler =new QueryHandler();
        queryHandler.addListener(this);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        View totalFee = LayoutInflater.from(getContext()).inflate(R.layout.layout_total_fee, null);
        totalFeeTv=totalFee.findViewById(R.id.layout_total_fee_tv);
        dateRangeLayout.addView(totalFee);
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
    }

    @Override
    protected void onDateRangeChanged(String fromDate, String toDate) {
        queryHandler.setQueryThird(fromDate,toDate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void replaceData(List<FeeBreakdown> items) {
        super.replaceData(items);
        // With an empty list the banner text is not touched and keeps whatever it showed before.
        if (items.size()!=0){
            CharSequence sb=new StringBuilder()
                    .append("应收累计："+items.get(0).getReceivablePriceSum()+"元")
                    .append("\n")
                    .append("折扣累计："+items.get(0).getDiscountPriceSum()+"元")
                    .append("\n")
                    .append("实收累计："+items.get(0).getActualPriceSum()+"元");
            totalFeeTv.setText(sb);
        }
    }

    @Override
    protected boolean matchesQuery(String key) {
        return queryHandler.matchesQueryThird(key);
    }

    @Override
    protected ListAdapter<FeeBreakdown> createAdapter() {
        return new WorkloadItemAdapter();
    }
}
