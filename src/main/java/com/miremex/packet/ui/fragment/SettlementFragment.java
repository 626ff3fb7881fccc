/*
 * Charges a patient in cash for the PaymentReceipt passed in the arguments. Opening the view shows
 * a first dialog asking to confirm payment, and its confirm opens a second dialog asking to
 * confirm cash was received. Only the second confirm sends the charge through
 * RequestHandler.loadCharge; cancelling either dialog closes the screen. Replies recognised by
 * matchesOrderCount show a loading state, hide it, and finally report the outcome. On success a
 * CodeHolder(3) event is posted so other screens can refresh.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.CodeHolder;
import app.clinic.model.GenericResponse;
import app.clinic.model.PaymentReceipt;
import app.clinic.model.SimpleResponse;
import app.notify.handlers.RequestHandler;
import app.util.ToastUtil2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miremex.packet.R;

import org.greenrobot.eventbus.EventBus;

public class SettlementFragment extends TitleBarFragment{
    private RequestHandler presenter;

    /**
     * Read from the arguments in onViewInflated; loadCharge dereferences it, so the argument must
     * be present before the second dialog is confirmed.
     */
    private PaymentReceipt diagnoseResult;

    private void showCashPaymentDialog() {
        SweetAlertDialog dialog = new SweetAlertDialog(SettlementFragment.this.getContext(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("提示");
        dialog.setContentText("请再次确认您已收到付款!");
        dialog.setConfirmText("确认");
        dialog.setConfirmClickListener(sDialog -> {
            //正式发起收费
                presenter.loadCharge(
                        "现金支付",
                        diagnoseResult.getRegistrationId()+"",
                        diagnoseResult.getMoneySum()+"",
                        "0",
                        diagnoseResult.getPrintCount()+"");
            sDialog.dismiss();
        });
        dialog.setCancelText("取消");
        dialog.setCancelClickListener(sDialog -> {
            sDialog.dismiss();
            finishActivity();
        });
        dialog.show();
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // The receipt must be read before the first dialog is shown, since that dialog leads
        // straight to the charge.
        diagnoseResult = (PaymentReceipt) getArguments().get("EXTRA_NAME_DIAGNOSERESULT");

        presenter = new RequestHandler();
        presenter.addListener(this);

        // The first dialog only leads on to the cash confirmation and does not itself send a
        // request.
        SweetAlertDialog dialog = new SweetAlertDialog(SettlementFragment.this.getContext(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("提示");
        dialog.setContentText("请确认病人已支付完成");
        dialog.setConfirmText("完成");
        dialog.setConfirmClickListener(sDialog -> {
            sDialog.dismiss();
            showCashPaymentDialog();
        });
        dialog.setCancelText("取消");
        dialog.setCancelClickListener(sDialog -> {
            sDialog.dismiss();
            finishActivity();
        });
        dialog.show();
    }


    @Override
    public boolean onValueChanged(String key, Object value) {
        if (presenter.matchesOrderCount(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.matchesOrderCount(key)) {
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.matchesOrderCount(key)) {
            GenericResponse response = (GenericResponse) value;
            // A null result means no SimpleResponse came back; a fixed failure toast is shown
            // instead of the server text.
            if (response.getResult() != null) {
                SimpleResponse sr = (SimpleResponse) response.getResult();
                if (sr.isSuccess()) {
                    ToastUtil2.show("收费成功!");
                    //成功之后通告其他刷新
                    CodeHolder cc = new CodeHolder(3);
                    EventBus.getDefault().post(cc);
                } else {
                    ToastUtil2.show(sr.getResultString());
                }
            } else {
                ToastUtil2.show("收费失败: 参数错误!");
            }

            // The screen closes after every outcome, and the key is then still passed to the
            // superclass.
            finishActivity();
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_settlement;
    }

    @Override
    protected void loadData() {

    }
}
