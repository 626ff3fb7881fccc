/*
 * Lists StockVoucher documents, searchable by voucher number, and lets the user confirm one. A
 * StatusHandler presenter runs two requests: setStatusSecond loads the list, with an empty keyword
 * for all vouchers, and setStatusFirst confirms a voucher by its number. After a confirmation the
 * list is reloaded. The fragment is also subscribed to the default EventBus from onAttach to
 * onDetach and reloads whenever a StockVoucher event is posted.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.clinic.model.GenericResponse;
import app.clinic.model.StockVoucher;
import app.notify.handlers.StatusHandler;
import app.ui.adapter.VoucherAdapter;
import app.ui.dialog.ConfirmDialog;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoucherListFragment2 extends SearchBaseFragment<StockVoucher> {
    private StatusHandler voucherPresenter;
    /**
     * The shared title bar, hidden on this list.
     */
    private RelativeLayout title_bar;

    @Override
    protected String getSearchHint() {
        return "请输入单据号";
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        // Dividers start below the common list top height.
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        title_bar=findView(R.id.com_title_bar);
        title_bar.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);
        // Tapping a row opens the voucher screen with that row's data.
        setItemListener((v, position, data) -> {
            ScreenLauncher.openVoucherScreenX(getContext(), (StockVoucher) data);
        });
        voucherPresenter = new StatusHandler();
        voucherPresenter.addListener(this);
        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // The list request reports through the state layout, while the confirm request uses a
        // loading dialog that onKeyQueried dismisses.
        if (voucherPresenter.matchesStatusSecond(key)) {
            showErrorState();
            return true;
        }
        if (voucherPresenter.matchesStatusFirst(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (voucherPresenter.matchesStatusSecond(key)) {
            hideStateLayout();
            return true;
        }
        if (voucherPresenter.matchesStatusFirst(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (voucherPresenter.matchesStatusSecond(key)) {
            GenericResponse response = (GenericResponse) value;
            replaceData((List<StockVoucher>) response.getResult());
            return true;
        }
        if (voucherPresenter.matchesStatusFirst(key)) {
            // Once a confirmation reply arrives, the list is reloaded with every voucher.
            voucherPresenter.setStatusSecond("");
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
        voucherPresenter.setStatusSecond(keyword);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach ties the subscription to the time the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whichever thread posted the event. The event's content is ignored
     * and the full list is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoucherRefresh(StockVoucher voucher) {
        loadData();
    }

    @Override
    protected void loadData() {
        // The superclass runs first, then the full list is requested with an empty keyword.
        super.loadData();
        voucherPresenter.setStatusSecond("");
    }

    @Override
    protected ListAdapter<StockVoucher> createAdapter() {
        return new VoucherAdapter(new VoucherAdapter.VoucherActionListener() {
            @Override
            public void onConfirmClick(StockVoucher voucher) {
                ScreenLauncher.openVoucher(getContext(), voucher);
            }

            @Override
            public void onModifyClick(StockVoucher voucher) {
                // Only the dialog's sure button sends setStatusFirst with the voucher number, and
                // its reply triggers the reload in onValueReplaced.
                ConfirmDialog dialog=new ConfirmDialog( getContext());
                dialog.setContent("是否确认单据？");
                dialog.setSureListener(v -> {
                    voucherPresenter.setStatusFirst(voucher.getVoucherNo());
                });
                dialog.show();
            }
        });
    }

    @Override
    protected PagedListController createPresenter() {
        // No PagedListController is supplied; the StatusHandler does the loading.
        return null;
    }
}
