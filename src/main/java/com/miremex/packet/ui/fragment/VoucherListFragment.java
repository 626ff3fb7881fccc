/*
 * Lists stock vouchers, searches them by voucher number and lets a voucher be confirmed from its
 * row. A StatusHandler carries both requests: setStatusFourth loads the list (an empty string for
 * all, the keyword for a search), and setStatusFirst confirms one voucher by number. The key
 * callbacks tell the two apart, and a confirmation that returns data reloads the full list. The
 * fragment is registered on EventBus from attach to detach, and any StockVoucher event posted
 * there also reloads the list.
 */
package com.miremex.packet.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.clinic.model.GenericResponse;
import app.clinic.model.StockVoucher;
import app.event.PagedListController;
import app.notify.handlers.StatusHandler;
import app.ui.adapter.VoucherAdapter;
import app.ui.dialog.ConfirmDialog;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单据管理列表页面
 */
public class VoucherListFragment extends SearchBaseFragment<StockVoucher> {
    private StatusHandler statusHandler;
    private RelativeLayout titleBar;

    @Override
    protected String getSearchHint() {
        return "请输入单据号";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // The divider offset equals the common list top height, and the inherited title bar is
        // hidden.
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));

        titleBar = findView(R.id.com_title_bar);
        titleBar.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.GONE);

        // Tapping a row opens that voucher's screen; the adapter's buttons below are handled
        // separately.
        setItemListener((itemView, position, item) -> ScreenLauncher.openVoucherScreenX(getContext(), (StockVoucher) item));

        statusHandler = new StatusHandler();
        statusHandler.addListener(this);

        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // A list key shows the error state, while a confirm key shows the loading dialog, so the
        // two requests give different feedback.
        if (statusHandler.matchesStatusFourth(key)) {
            showErrorState();
            return true;
        }
        if (statusHandler.matchesStatusFirst(key)) {
            showLoadingDialog();
            return true;
        }

        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (statusHandler.matchesStatusFourth(key)) {
            hideStateLayout();
            return true;
        }
        if (statusHandler.matchesStatusFirst(key)) {
            dismissLoadingDialog();
            return true;
        }

        // Only keys matched by neither check stop the pull-to-refresh, before the superclass
        // handles them.
        stopRefreshing();
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (statusHandler.matchesStatusFourth(key)) {
            GenericResponse<List<StockVoucher>> response = (GenericResponse<List<StockVoucher>>) value;

            List<StockVoucher> list = response.getResult();
            replaceData(list);

            return true;
        }
        if (statusHandler.matchesStatusFirst(key)) {
            // After a confirmation the full list is requested again with an empty search, dropping
            // any active keyword.
            statusHandler.setStatusFourth("");
            return true;
        }

        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("请输入单据号");
            return;
        }
        statusHandler.setStatusFourth(keyword);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registering in onAttach and unregistering in onDetach ties the subscription to the
        // attached lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoucherRefresh(StockVoucher voucher) {
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        statusHandler.setStatusFourth("");
    }

    @Override
    protected ListAdapter<StockVoucher> createAdapter() {
        return new VoucherAdapter(new VoucherAdapter.VoucherActionListener() {
            @Override
            public void onConfirmClick(StockVoucher voucher) {
                // The confirm button opens a screen for the voucher rather than confirming it
                // directly.
                ScreenLauncher.openVoucherScreenN(getContext(), voucher);
            }

            @Override
            public void onModifyClick(StockVoucher voucher) {
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setContent("是否确认单据？");
                // Only the dialog's sure button sends the confirmation, keyed by the voucher
                // number.
                dialog.setSureListener(view -> {
                    statusHandler.setStatusFirst(voucher.getVoucherNo());
                });
                dialog.show();
            }
        });
    }

    @Override
    protected PagedListController createPresenter() {
        // No paged controller is used; loading goes through statusHandler.
        return null;
    }
}
