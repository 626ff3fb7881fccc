/*
 * Shows the line items of one stock voucher. A header holds the voucher number, time and supplier,
 * and a footer holds the total price and the confirming person. The StockVoucher comes from the
 * EXTRA_NAME_VOUCHER argument in onDataReady, and loadData sends its voucher number to a
 * StatusHandler. When the matching response arrives, its list fills the adapter and its first
 * record supplies the header and footer text.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.GenericResponse;
import app.clinic.model.StockItemRecord;
import app.clinic.model.StockVoucher;
import app.event.PagedListController;
import app.notify.handlers.StatusHandler;
import app.ui.adapter.RukuDetailAdapter;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class VoucherDetailFragment extends TitleBarListFragment<StockItemRecord> {
    private StatusHandler presenter;

    private TextView voucherNoTv;
    private TextView operDatetimeTv;
    private TextView doctorNameTv;
    private TextView priceTv;
    private TextView supplierTv;
    private TextView batchNoTv;
    private View divider2;
    /**
     * Set in onDataReady and used only for its voucher number in loadData.
     */
    private StockVoucher voucher;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("单据明细");
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.voucher_detail_item, null);
        addHeaderView(headerView);

        // The footer holds the confirming person and total-price views that onValueReplaced fills.
        View FooterView = LayoutInflater.from(getContext())
                .inflate(R.layout.chufang_footer_view, null);
        addFooterView(FooterView);
        voucherNoTv = headerView.findViewById(R.id.voucher_no);
        operDatetimeTv = headerView.findViewById(R.id.oper_datetime);
        doctorNameTv = FooterView.findViewById(R.id.prescription_dor_name);
        priceTv = FooterView.findViewById(R.id.prescription_price);
        divider2 = FooterView.findViewById(R.id.fenge);
        supplierTv = headerView.findViewById(R.id.gongyingshang_name);
        batchNoTv = headerView.findViewById(R.id.pihao);
        // The footer's divider stays hidden on this screen.
        divider2.setVisibility(View.GONE);
        presenter = new StatusHandler();
        presenter.addListener(this);
        recyclerView.setVisibility(View.VISIBLE);

        loadData();

    }

    @Override
    public boolean onKeyRemoved(String key) {
        // For the detail request this callback shows the error state; other keys go to the
        // superclass.
        if (presenter.matchesStatusThird(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.matchesStatusThird(key)) {
            hideStateLayout();
            stopRefreshing();
            // An empty result shows the no-detail message once loading ends.
            if (isAdapterEmpty()) {
                showEmptyState("暂无单据详情");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.matchesStatusThird(key)) {
            GenericResponse<List<StockItemRecord>> response =
                    (GenericResponse<List<StockItemRecord>>) value;
            replaceData(response.getResult());
            // Header and footer text come from the first record only. An empty list leaves their
            // previous text in place.
            if (response.getResult().size() != 0) {
                StockItemRecord record = response.getResult().get(0);
                voucherNoTv.setText(record.getVoucherNo());
                operDatetimeTv.setText("操作时间：" + record.getOperDatetime());
                supplierTv.setText("供应商：" + record.getGongyingshangName());
                priceTv.setText("总价：" + record.getRukuPriceSum());
                doctorNameTv.setText("确认人：" + record.getQuerenRenName());
            }
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected ListAdapter<StockItemRecord> createAdapter() {
        return new RukuDetailAdapter();
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        voucher = (StockVoucher) getArguments().get("EXTRA_NAME_VOUCHER");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Needs voucher from the arguments; its number selects which items are loaded.
        presenter.setStatusThird(voucher.getVoucherNo());
    }


    @Override
    protected PagedListController createPresenter() {
        // No paging controller is supplied; loading goes through the StatusHandler.
        return null;
    }
}
