/*
 * Shows a date-range list of fee records with a totals banner added under the date controls.
 * setupFilterViews creates the query handler and registers this fragment as its listener. Each
 * date change sends a first-kind query through the handler, and matchesQuery lets the base class
 * pick out that query's results. When results arrive, replaceData fills the list and writes totals
 * from the first record, or zero totals when the list is empty.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.FeeSummary;
import app.notify.handlers.QueryHandler;
import app.ui.adapter.WorkloadAdapter;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

//按时间段查询，收费记录查询
public class ChargeSummaryFragment extends DateRangeFragment<FeeSummary> {
    /**
     * Runs the first-kind date query. It is created in setupFilterViews, so it must exist before
     * any date change or key match reaches it.
     */
    private QueryHandler queryHandler;
    private TextView totalFeeTv;

    @Override
    protected void setupFilterViews() {
        queryHandler=new QueryHandler();
        queryHandler.addListener(this);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        String title = getArguments().getString("EXTRA_NAME_TITLE");
        setTip(title);
        // Inflated with no parent and then added to dateRangeLayout, so the banner sits inside the
        // date-range row.
        View totalFee = LayoutInflater.from(getContext()).inflate(R.layout.layout_total_fee, null);
        totalFeeTv=totalFee.findViewById(R.id.layout_total_fee_tv);
        dateRangeLayout.addView(totalFee);
    }

    @Override
    protected void onDateRangeChanged(String fromDate, String toDate) {
        queryHandler.setQueryFirst(fromDate,toDate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void replaceData(List<FeeSummary> recentSales) {
        super.replaceData(recentSales);
        // Totals come only from the first record: a list of three records shows that first
        // record's receivable, count, discount and paid values. An empty list writes the zero
        // text, so totals from an earlier range are overwritten.
        if (recentSales.size()!=0){
            CharSequence sb=new StringBuilder()
                    .append("应收累计："+recentSales.get(0).getTotalReceivable()+"元")
                    .append("        ")
                    .append("记录数量："+recentSales.get(0).getItemCount()+"笔")
                    .append("\n")
                    .append("折扣累计："+recentSales.get(0).getTotalDiscounted()+"元")
                    .append("        ")
                    .append("实收累计："+recentSales.get(0).getTotalActualPaid()+"元");
            totalFeeTv.setText(sb);
        }else{
                CharSequence sb=new StringBuilder()
                    .append("应收累计： 0.0元")
                    .append("        ")
                    .append("记录数量： 0笔")
                    .append("\n")
                    .append("折扣累计： 0.0元")
                    .append("        ")
                    .append("实收累计： 0.0元");
            totalFeeTv.setText(sb);
        }
    }

    @Override
    protected boolean matchesQuery(String key) {
        return queryHandler.matchesQueryFirst(key);
    }

    @Override
    protected ListAdapter<FeeSummary> createAdapter() {
        return new WorkloadAdapter(null);
    }
}
