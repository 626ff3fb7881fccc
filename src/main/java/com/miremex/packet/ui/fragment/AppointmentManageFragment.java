/*
 * Lists appointment records between a start and end date, filters them by keyword, and lets the
 * user cancel a booked slot from a row. Two request objects report to the same listener callbacks.
 * appointmentPresenter loads the list and is recognised by matchesChargeRank, and cancelPresenter
 * sends cancellations and is recognised by hasStockItem. Each callback checks which request a key
 * belongs to before acting. A successful cancellation reloads the list with the dates now shown
 * and the last searched keyword. The start date view is disabled, so the date picker can only move
 * the end date.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import app.clinic.model.AppointmentRecord;
import app.clinic.model.GenericResponse;
import app.clinic.model.StatusResponse;
import app.notify.handlers.RequestHandler;
import app.notify.handlers.RequestStore;
import app.ui.adapter.OrderListAdapter;
import app.util.ToastUtil2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

//预约管理页
public class AppointmentManageFragment extends DateRangeSearchFragment<AppointmentRecord> {
    private RequestHandler appointmentPresenter;
    private RequestStore cancelPresenter;

    /**
     * Last keyword passed to search, reused when the list is reloaded after a cancellation. It
     * stays null until the first search.
     */
    private String keyword;

    /**
     * The base class calls this inside onViewInflated just before its first loadData, and
     * queryByDateRange dereferences appointmentPresenter, so both requests must be created here.
     */
    @Override
    protected void initPresenters() {
        appointmentPresenter = new RequestHandler();
        appointmentPresenter.addListener(this);
        cancelPresenter = new RequestStore();
        cancelPresenter.addListener(this);


    }
    @Override
    protected String getSearchHint() {
        return "请输入关键字查询";
    }


    @Override
    protected void onViewInflated(View view) {
        // The base call inflates the date header, creates the presenters and runs the first load.
        // The tip and the disabled start date below are applied only after that load has been
        // started.
        super.onViewInflated(view);
        setTip("预约管理");
        //开始日期默认为当天，且不可修改
        startDateView.setEnabled(false);
    }

    @Override
    protected void queryByDateRange(String strartTime, String endTime) {
        // Date-range reloads always send an empty keyword, so picking a new end date drops any
        // keyword from an earlier search.
        appointmentPresenter.loadAllAppointments(strartTime, endTime, "");
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // A failure of either the list load or the cancellation shows the same error state.
        if (appointmentPresenter.matchesChargeRank(key) || cancelPresenter.hasStockItem(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // For either request this clears the refresh spinner. If the adapter has no rows it shows
        // the empty message, otherwise it hides the state overlay.
        if (appointmentPresenter.matchesChargeRank(key) || cancelPresenter.hasStockItem(key)) {
            stopRefreshing();
            if (isAdapterEmpty()) {

                showEmptyState("该日期或搜索范围内没有数据哦~");
            } else {
                hideStateLayout();
            }


            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // Only cancellation replies are read here. The value is cast to a list of status responses
        // and only the first entry is used, so an empty list shows nothing and triggers no reload.
        // Every key then falls through to the base class, which replaces the rows only for
        // list-load keys.
        if (cancelPresenter.hasStockItem(key)) {
            GenericResponse<List<StatusResponse>> generic = (GenericResponse<List<StatusResponse>>) value;
            if (generic.getResult().size() > 0) {
                StatusResponse response = generic.getResult().get(0);
                boolean success = response.isSuccess();
                ToastUtil2.showInfo(response.getResultString());
                if (success) {
                    // Both branches send the same dates. The check only turns a null keyword (no
                    // search yet) into an empty string.
                    if (!TextUtils.isEmpty(keyword)) {
                        appointmentPresenter.loadAllAppointments(startDateView.getText().toString(),
                                endDateView.getText().toString(), keyword);
                    }else {
                        appointmentPresenter.loadAllAppointments(startDateView.getText().toString(),
                                endDateView.getText().toString(), "");
                    }

                }
            }
        }
        return super.onValueReplaced(key, value);
    }

    /**
     * Only list-load keys count as this screen's own, so the base class replaces rows with list
     * results but never with cancellation results.
     */
    @Override
    protected boolean isOwnRequest(String key) {
        if (appointmentPresenter.matchesChargeRank(key)) {
            return true;
        }
        return false;
    }

    /**
     * An empty keyword only shows a hint toast. The query still runs with the empty keyword, and
     * that empty keyword is stored for later reloads.
     */
    @Override
    protected void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("请输入关键字查询");
        }
        appointmentPresenter.loadAllAppointments(startDateView.getText().toString(),
                endDateView.getText().toString(), keyword);
        this.keyword = keyword;
    }

    @Override
    protected ListAdapter<AppointmentRecord> createAdapter() {
        // Each row's action opens a confirmation dialog. Only the confirm button sends the
        // cancellation, using that row's appointment id and schedule detail id. The list is
        // refreshed later in onValueReplaced, and only when the reply reports success.
        return new OrderListAdapter(
                (entity, pos) -> {
                    SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("温馨提醒!");
                    dialog.setContentText("是否取消该时段已预约的病人?");
                    dialog.setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
                    dialog.setCancelText("取消");
                    dialog.setConfirmText("确定");
                    dialog.setConfirmClickListener(confirmDialog -> {
                        cancelPresenter.loadStockItem(entity.getAppointmentId(), entity.getScheduleDetailId(), "");
                        confirmDialog.dismiss();
                    });
                    dialog.show();
                });
    }


}
