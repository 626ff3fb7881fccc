/*
 * Lists charge records for a chosen date range and starts payment for a tapped record.
 * DateRangeFragment calls onDateRangeChanged, which asks RequestHandler for the doctor performance
 * detail between the two dates. Tapping a row fills orderInfo from that record and asks for the
 * registration's charge fee status. The reply handled under matchesChargeRankAlt then either opens
 * the pay-choice dialog for orderInfo or shows the server's error. A NOTIFY_CHANGE_CHARGE_SUCCESS
 * notification closes the hosting activity.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.ChargeRecord;
import app.clinic.model.GenericResponse;
import app.clinic.model.PaymentReceipt;
import app.clinic.model.RegisterResult;
import app.clinic.model.SimpleResponse;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.WorkloadAdapter2;
import app.ui.dialog.DialogHelper;
import app.util.ToastUtil2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class PaymentFragment extends DateRangeFragment<ChargeRecord> {
    private RegisterResult payParams;
    private PaymentReceipt orderInfo;


    private RequestHandler requestHandler;

    @Override
    protected void setupFilterViews() {
        // Every callback below dereferences requestHandler, so all of them depend on this hook
        // having run first.
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
    }

    @Override
    protected void onDateRangeChanged(String startDate, String endDate) {
        requestHandler.loadDoctorPerformanceDetail(startDate, endDate);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (requestHandler.matchesChargeRankAlt(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyValue(String key, Object value) {
        if ("NOTIFY_CHANGE_CHARGE_SUCCESS".equals(key)) {
            finishActivity();
            return true;
        }
        return super.onKeyValue(key, value);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (requestHandler.matchesChargeRankAlt(key)) {
            hideStateLayout();
            stopRefreshing();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesChargeRankAlt(key)) {
            GenericResponse holder = (GenericResponse) value;
            // Only the first element is read, as a SimpleResponse; an empty list shows a failure
            // toast and no dialog.
            if (((List) holder.getResult()).size() > 0) {
                SimpleResponse response = (SimpleResponse) ((List) holder.getResult()).get(0);
                if (response.isSuccess()) {
                    // orderInfo is the one built by the most recent row tap in createAdapter.
                    DialogHelper.showPayChoice(getContext(), orderInfo);
                } else {
                    SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
                    dialog.setContentText(response.getResultString());
                    dialog.setConfirmText("确定");
                    // Confirming the error closes the whole activity, not just the dialog.
                    dialog.setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        finishActivity();
                    });
                    dialog.show();
                }
            } else {
                ToastUtil2.show("发起支付失败!");
            }
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected boolean matchesQuery(String query) {
        // The base class's query-key check is answered by matchesOrderFlag, a different check from
        // the matchesChargeRankAlt one used above.
        return requestHandler.matchesOrderFlag(query);
    }

    @Override
    protected ListAdapter<ChargeRecord> createAdapter() {
        return new WorkloadAdapter2(model -> {
            orderInfo = new PaymentReceipt();
            // The record's pid goes into the print count field, and its guahao id becomes both the
            // registration id and the argument of the status request.
            orderInfo.setPrintCount(model.getPid());
            orderInfo.setMoneySum(model.getPriceSum());
            orderInfo.setRegistrationId(model.getGuahaoId());
            requestHandler.loadChargeFeeStatus(model.getGuahaoId());
        });
    }

}
