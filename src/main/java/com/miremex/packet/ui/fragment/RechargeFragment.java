/*
 * Lets the current patient top up their card through WeChat Pay. Tapping one of five amount views
 * stores that amount and highlights the view. When the WeChat option is checked and an amount is
 * chosen, the pay button calls startPay, which disables the button, shows a progress dialog that
 * can't be cancelled and posts the order with payHandler as the reply target. payHandler turns the
 * JSON reply into a signed PayReq and sends it through the IWXAPI created in onViewInflated. The
 * payment outcome comes back as a ValueHolder on EventBus, which codeEventBus receives while the
 * fragment is attached, and that closes the dialog.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import app.resource.ViewIds;
import app.manager.PatientManager;
import app.clinic.model.ValueHolder;
import app.wechat.WxApiManager;
import app.util.ToastUtil2;

import cn.pedant.SweetAlert.ProgressHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miremex.packet.R;
import com.miremex.packet.util.net.RequestSender;
import com.miremex.packet.util.net.SignUtil;
import com.miremex.packet.util.net.UrlBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线充值
 */
public final class RechargeFragment extends TitleBarFragment {

    private HashMap viewCache;
    //选择的支付金额
    private int amount;
    /**
     * A new dialog is created on each startPay call and is dismissed by payHandler on a malformed
     * reply or by codeEventBus; it stays null until the first startPay.
     */
    public SweetAlertDialog progressDialog;
    //预约ID
    public String yuyueId;
    /**
     * Created in onViewInflated and used by payHandler to hand the request to WeChat; it is null
     * before that.
     */
    private IWXAPI api;
    @SuppressLint("HandlerLeak")
    private final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject json2;
            // Text that is not valid JSON is rethrown unchecked, so it leaves handleMessage
            // without reaching the button and dialog recovery below.
            try {
                json2 = new JSONObject(msg.obj.toString());
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            PayReq payReq = new PayReq();
            // Only a message whose what is 1 is acted on, and startPay passes 1 as the last
            // argument when it sends.
            if (msg.what == 1) {
                try {
                    payReq.appId = "YOUR_WECHAT_APP_ID";
                    payReq.partnerId = json2.getString("partnerid");
                    payReq.prepayId = json2.getString("prepayid");
                    payReq.nonceStr = json2.getString("noncestr");
                    payReq.timeStamp = json2.getString("timestamp");
                    payReq.packageValue = "Sign=WXPay";
                    payReq.sign = json2.getString("sign");
                    // TreeMap keeps its keys in alphabetical order, so SignUtil.createSign sees
                    // the parameters sorted by name; its result replaces the sign copied from the
                    // reply just above.
                    TreeMap<Object, Object> packageParams = new TreeMap<>();
                    packageParams.put("appid", "YOUR_WECHAT_APP_ID");
                    packageParams.put("partnerid", json2.getString("partnerid"));
                    packageParams.put("prepayid", json2.getString("prepayid"));
                    packageParams.put("noncestr", json2.getString("noncestr"));
                    packageParams.put("timestamp", json2.getString("timestamp"));
                    packageParams.put("package", "Sign=WXPay");
                    packageParams.put("sign", json2.getString("sign"));
                    payReq.sign = SignUtil.createSign("UTF-8", packageParams);
                    api.sendReq(payReq);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    View root = getView();
                    if (root != null) {
                        Button payButton = root.findViewById(ViewIds.Pay_BT);
                        if (payButton != null) {
                            payButton.setEnabled(true);
                        }
                    }
                    return;
                }
                // Reached after sendReq; the button stays disabled until codeEventBus reports a
                // non-zero result.
                View view = getView();
                if (view != null) {
                    Button button = view.findViewById(ViewIds.Pay_BT);
                    if (button != null) {
                        button.setEnabled(false);
                    }
                }
            }
        }

        // rethrows a checked exception without wrapping it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };

    /**
     * Static accessor for the IWXAPI field; it returns null if called before onViewInflated.
     */
    public static final IWXAPI getApi(RechargeFragment fragment) {
        IWXAPI iwxapi = fragment.api;
        return iwxapi;
    }

    /**
     * Static entry point that the amount click listeners use to update the highlight.
     */
    public static final void selectMoney(RechargeFragment fragment, int index) {
        fragment.highlightMoney(index);
    }

    /**
     * Marks only the amount view at index as selected, where 0 to 4 map to money_1 to money_5, and
     * deselects the rest. For index 2 only money_3 is selected, and an index outside 0 to 4
     * deselects all five. Views missing from the layout are skipped.
     */
    private final void highlightMoney(int index) {
        boolean lastSelected = false;
        View root = getView();
        if (root != null) {
            TextView textView = root.findViewById(ViewIds.money_1);
            if (textView != null) {
                textView.setSelected(index == 0);
            }
        }
        root = getView();
        if (root != null) {
            TextView textView2 = root.findViewById(ViewIds.money_2);
            if (textView2 != null) {
                textView2.setSelected(index == 1);
            }
        }
        root = getView();
        if (root != null) {
            TextView textView3 = root.findViewById(ViewIds.money_3);
            if (textView3 != null) {
                textView3.setSelected(index == 2);
            }
        }
        root = getView();
        if (root != null) {
            TextView textView4 = root.findViewById(ViewIds.money_4);
            if (textView4 != null) {
                textView4.setSelected(index == 3);
            }
        }
        root = getView();
        if (root != null) {
            TextView textView5 = root.findViewById(ViewIds.money_5);
            if (textView5 != null) {
                if (index == 4) {
                    lastSelected = true;
                }
                textView5.setSelected(lastSelected);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pat_order_pay_fragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
        api = createWXAPI;
        Bundle arguments = getArguments();
        String obj;
        // Missing arguments or a missing value fall back to "0" as the appointment id sent with
        // the order.
        if (arguments == null || (obj = arguments.getString("EXTRA_NAME_VALUE")) == null) {
            obj = "0";
        }
        yuyueId = obj;
        arguments = getArguments();
        // the fee argument is read but not used further
        float fee = arguments != null ? arguments.getFloat("EXTRA_NAME_NAME") : 0.0f;
        setTip("在线充值");
        TextView textView = view.findViewById(ViewIds.pat_name);
        PatientManager instance = PatientManager.getInstance();
        textView.setText(instance.getPatientName());
        textView = view.findViewById(ViewIds.pat_cardNo);
        // The card number line shows the patient's phone from PatientManager.
        textView.setText("卡号: " + PatientManager.getInstance().getPatientPhone());
        textView = view.findViewById(ViewIds.pat_card_balance);
        textView.setText("卡上余额:  " + String.valueOf(PatientManager.getInstance().getPatientBalance()));
        textView = view.findViewById(ViewIds.this_time_guahao_fee);
        // The registration fee line is fixed text and does not come from the arguments.
        textView.setText("本次挂号费:  50");

        ((Button) view.findViewById(ViewIds.Pay_BT)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Nothing happens unless the WeChat option is checked, because WeChat is the only
                // payment route in this code.
                RadioButton radioButton = view.findViewById(ViewIds.WeChat_RTB);
                if (radioButton.isChecked()) {
                    // If WxApiManager reports that payment is unavailable, the tap is ignored and
                    // this code shows no message.
                    if (!WxApiManager.getInstance(RechargeFragment.this.getContext()).isPayAvailable()) {
                        return;
                    }
                    // An amount of 0 means no amount view has been tapped yet.
                    if (RechargeFragment.this.getAmount() == 0) {
                        ToastUtil2.show("请选择充值金额！");
                        return;
                    }
                    RechargeFragment.this.startPay();
                }
            }
        });
        ((TextView) view.findViewById(ViewIds.money_1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each amount view sets an amount and a highlight index as a pair, from money_1 at
                // 10 and index 0 up to money_5 at 200 and index 4.
                RechargeFragment.this.setAmount(10);
                RechargeFragment.selectMoney(RechargeFragment.this, 0);
            }
        });
        ((TextView) view.findViewById(ViewIds.money_2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RechargeFragment.this.setAmount(20);
                RechargeFragment.selectMoney(RechargeFragment.this, 1);
            }
        });
        ((TextView) view.findViewById(ViewIds.money_3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RechargeFragment.this.setAmount(50);
                RechargeFragment.selectMoney(RechargeFragment.this, 2);
            }
        });
        ((TextView) view.findViewById(ViewIds.money_4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RechargeFragment.this.setAmount(100);
                RechargeFragment.selectMoney(RechargeFragment.this, 3);
            }
        });
        ((TextView) view.findViewById(ViewIds.money_5)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RechargeFragment.this.setAmount(200);
                RechargeFragment.selectMoney(RechargeFragment.this, 4);
            }
        });
    }

    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public boolean onKeyRemoved(String key) {
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        return super.onValueReplaced(key, value);
    }

    /**
     * Events arrive on the main thread in posting order. A non-zero value closes the dialog and
     * enables the pay button again for another try, while zero only closes the dialog and leaves
     * the button disabled. progressDialog is assigned only in startPay, so this handler relies on
     * a payment having been started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public final void codeEventBus(ValueHolder weiXin) {
        if (weiXin.getValue() != 0) {
            SweetAlertDialog sweetAlertDialog = this.progressDialog;
            sweetAlertDialog.dismiss();
            View view = getView();
            if (view != null) {
                Button button = view.findViewById(ViewIds.Pay_BT);
                if (button != null) {
                    button.setEnabled(true);
                }
            }
        }
        if (weiXin.getValue() == 0) {
            SweetAlertDialog sweetAlertDialog2 = this.progressDialog;
            sweetAlertDialog2.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limit codeEventBus to receiving events
        // while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public final int getAmount() {
        return this.amount;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Builds the order parameters as strings: an amount of 50 is sent as free "50", with pid fixed
     * at "0", the patient type as loginID and yuyueId from the arguments.
     */
    public final void startPay() {
        Map params = new HashMap<>();
        params.put("free", this.amount + "");
        params.put("pid", "0");
        params.put("body", "Android 病人卡上充值");
        PatientManager instance = PatientManager.getInstance();
        params.put("loginID", "" + String.valueOf(instance.getPatientType()));
        params.put("yuyueID", this.yuyueId);
        // The button is disabled before the request so that a second tap cannot start a second
        // order; payHandler's error path or codeEventBus enables it again.
        View view = getView();
        if (view != null) {
            Button button = view.findViewById(ViewIds.Pay_BT);
            if (button != null) {
                button.setEnabled(false);
            }
        }
        this.progressDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        ProgressHelper progressHelper = this.progressDialog.getProgressHelper();
        progressHelper.setBarColor(Color.parseColor("#A5DC86"));
        this.progressDialog.setTitleText("等待支付结果...");
        // The dialog can't be cancelled, so the user cannot dismiss it; only payHandler's error
        // path or codeEventBus closes it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        RequestSender.send(UrlBuilder.PAY_ORDER, params, this.payHandler, 1);
    }

    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
