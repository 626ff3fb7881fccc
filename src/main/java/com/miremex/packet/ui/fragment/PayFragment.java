/*
 * Renewal screen that lets the user choose a 1, 3, 6 or 12 month term and pay for it through the
 * WeChat SDK. Confirming sends the amount to PAY_URL through RequestSender, and the reply reaches
 * payHandler as what 1, which turns it into a signed PayReq and hands it to the IWXAPI. A
 * ValueHolder EventBus event with value 0 then triggers an order status query (what 3); state 1
 * records the payment through the RequestStore and shows a success dialog, while any other state
 * polls again. The click handler sets payAmount and selectedMonths, the payment steps read them,
 * and orderId ties the prepay reply to later status queries.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.clinic.model.CodeHolder;
import app.clinic.model.GenericResponse;
import app.clinic.model.MonthlyPayment;
import app.clinic.model.StaffProfile;
import app.clinic.model.ValueHolder;
import app.manager.UserManager;
import app.notify.handlers.RequestStore;
import app.wechat.WxApiManager;

import app.util.ToastUtil2;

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
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PayFragment extends TitleBarFragment implements View.OnClickListener {
    /**
     * Price data from the EXTRA_NAME_PAYFREE argument; every term option multiplies its
     * getZhifuMonthMoney one-month price.
     */
    private MonthlyPayment payFree;
    /**
     * Total for the chosen term, e.g. 30 per month over 3 months gives 90.0; it is sent as the
     * "free" parameter and later passed to loadRecord.
     */
    private float payAmount;
    private RequestStore presenter;
    private LinearLayout threeMonthLayout;
    private LinearLayout oneMonthLayout;
    private LinearLayout twelveMonthLayout;
    private LinearLayout sixMonthLayout;
    private TextView priceOneText;
    private TextView priceThreeText;
    private TextView priceSixText;
    private TextView priceTwelveText;
    private TextView notarizeButton;
    /**
     * Progress dialog for the wait on the payment result; it is created in submitPayment and is
     * null until the first confirm, which is why each dismiss checks for null.
     */
    private SweetAlertDialog loadingDialog2;
    private TextView titleBarBack;
    private IWXAPI wxApi;
    private RadioButton wechatRadio;
    /**
     * Months in the chosen term (1, 3, 6 or 12), set to 1 in onViewInflated.
     */
    private Integer selectedMonths;
    /**
     * Order id from the prepay reply; queryOrderStatus does nothing while it is null.
     */
    private String orderId;
    /**
     * Last states value from a status query; 1 is treated as paid and stops polling.
     */
    private int payState;

    // what 1: prepay order returned by the server; what 3: order status query result
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        // msg.obj holds the server reply and is read with toString, so every message must carry a
        // non-null obj.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String resultStr = msg.obj.toString();
            JSONObject joOrderInfo = null;
            switch (msg.what) {
                case 1:
                    try {
                        joOrderInfo = new JSONObject(resultStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PayReq request = new PayReq();
                    try {

                        // A reply that is not valid JSON ends here: the dialog closes, the confirm
                        // button is re-enabled and no request reaches WeChat.
                        if (joOrderInfo == null) {
                            if (loadingDialog2 != null) {
                                loadingDialog2.dismiss();
                            }
                            notarizeButton.setEnabled(true);
                            ToastUtil2.showMessage("网络请求失败！请稍候再试");
                            return;
                        }
                        // Storing orderId here is what lets queryOrderStatus ask about this order
                        // later.
                        orderId = joOrderInfo.getString("orderID");
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = joOrderInfo.getString("partnerid");
                        request.prepayId = joOrderInfo.getString("prepayid");
                        request.nonceStr = joOrderInfo.getString("noncestr");
                        request.timeStamp = joOrderInfo.getString("timestamp");
                        request.packageValue = "Sign=WXPay";
                        request.sign = joOrderInfo.getString("sign");
                        // A TreeMap keeps the keys sorted, so the parameters reach
                        // SignUtil.createSign in a fixed alphabetical order; its result replaces
                        // the sign taken from the reply.
                        SortedMap<Object, Object> parameters = new TreeMap<>();
                        parameters.put("appid", "YOUR_WECHAT_APP_ID");
                        parameters.put("partnerid", joOrderInfo.getString("partnerid"));
                        parameters.put("prepayid", joOrderInfo.getString("prepayid"));
                        parameters.put("noncestr", joOrderInfo.getString("noncestr"));
                        parameters.put("timestamp", joOrderInfo.getString("timestamp"));
                        parameters.put("package", "Sign=WXPay");
                        parameters.put("sign", joOrderInfo.getString("sign"));
                        request.sign = SignUtil.createSign("UTF-8", parameters);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // sendReq hands the request to the WeChat app. The outcome is not known yet,
                    // so the button is re-enabled while the progress dialog stays open.
                    wxApi.sendReq(request);
                    notarizeButton.setEnabled(true);
                    break;
                case 3:
                    try {
                        joOrderInfo = new JSONObject(resultStr);
                        if (null == resultStr || "".equals(resultStr.trim())) {
                            return;
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    // A reply without a states field is ignored.
                    if (joOrderInfo != null && joOrderInfo.has("states")) {
                        try {
                            // states arrives as a string and is parsed to an int before being
                            // stored in payState.
                            int states = Integer.parseInt(joOrderInfo.getString("states"));
                            payState = states;
                            if (payState == 1) {
                                if (loadingDialog2 != null) {
                                    loadingDialog2.dismiss();
                                }
                                notarizeButton.setEnabled(true);
                                ToastUtil2.showMessage(joOrderInfo.getString("message"));
                                // Reports the paid amount and month count to the RequestStore; the
                                // hasRecord callbacks below handle the store's response.
                                presenter.loadRecord(1, payAmount, "", selectedMonths);
                                // The success dialog needs a Context, so it is skipped once the
                                // fragment is detached.
                                if (getContext() != null) {
                                    SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                    dialog.setTitleText("支付成功!");
                                    dialog.setContentText("点击确定回到首页");
                                    dialog.setConfirmText("确定");
                                    dialog.setConfirmClickListener(sweetAlertDialog -> {
                                        sweetAlertDialog.dismiss();
                                        finishActivity();
                                    });
                                    dialog.show();
                                }
                            } else {
                                // Any state other than 1 starts the polling loop.
                                pollPayResult();
                            }

                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }

                    }
                    break;
            }
        }
    };

    @Override
    protected void loadData() {
    }

    /**
     * Sends the stored orderId as OrderID to ORDER_STATUS_URL; the reply comes back to payHandler
     * with what 3.
     */
    private void queryOrderStatus() {
        if (orderId != null) {
            Map<String, String> map = new HashMap<>();
            map.put("OrderID", orderId);
            RequestSender.send(UrlBuilder.ORDER_STATUS_URL, map, payHandler, 3);
        }
    }

    /**
     * Marks exactly one term layout as selected: 0 is one month, 1 three, 2 six, 3 twelve; any
     * other index clears all four.
     */
    private void selectTab(int index) {
        oneMonthLayout.setSelected(index == 0);
        threeMonthLayout.setSelected(index == 1);
        sixMonthLayout.setSelected(index == 2);
        twelveMonthLayout.setSelected(index == 3);
    }

    /**
     * Because the counter moves twice per pass, queries go out at i = 0, 2 and 4, at most three,
     * each followed by a one-second sleep on the calling thread; payState is checked before each
     * query.
     */
    private void pollPayResult() {
        try {
            for (int i = 0; i <= 5; i++) {
                if (i < 5) {
                    if (payState == 1) {
                        break;
                    }
                    queryOrderStatus();
                    // the counter advances twice per query
                    i++;
                    Thread.sleep(1000);

                } else if (i == 5) {
                    ToastUtil2.showToast("当前网络异常, 如您已成功支付, 请回到首页查看是否可以接, 发单. 如仍然不能接,发单请尽快联系我司客服!");
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                    notarizeButton.setEnabled(true);
                    break;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the WeChat API, reads the price argument and binds views; the default is one month
     * at the one-month price, matching the selectTab(0) call at the end.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("续费");
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false); // 微信支付初始化
        payFree = (MonthlyPayment) getArguments().get("EXTRA_NAME_PAYFREE");
        titleBarBack = findView(R.id.title_bar_back);
        oneMonthLayout = findView(R.id.one_month);
        sixMonthLayout = findView(R.id.six_month);
        threeMonthLayout = findView(R.id.three_month);
        twelveMonthLayout = findView(R.id.twelve_month);
        payAmount = payFree.getZhifuMonthMoney();
        selectedMonths = 1;
        TextView nameText = findView(R.id.name);
        TextView timeText = findView(R.id.time);
        priceOneText = findView(R.id.price_one);
        priceThreeText = findView(R.id.price_three);
        priceSixText = findView(R.id.price_six);
        priceTwelveText = findView(R.id.price_twelve);
        wechatRadio = findView(R.id.pay_wechat);
        LinearLayout payForWxLayout = findView(R.id.pay_for_wx);
        notarizeButton = findView(R.id.notarize);
        float payPerMonth = payFree.getZhifuMonthMoney();
        StaffProfile userInfo = UserManager.getInstance().getUser();
        nameText.setText(userInfo.getName());
        timeText.setText("使用截止时间：" + userInfo.getDeadDatetime());
        // Each price is "¥" followed by the float total, e.g. a monthly price of 30 shows ¥30.0,
        // ¥90.0, ¥180.0 and ¥360.0.
        priceOneText.setText("¥" + payPerMonth);
        priceThreeText.setText("¥" + 3 * payPerMonth);
        priceSixText.setText("¥" + 6 * payPerMonth);
        priceTwelveText.setText("¥" + 12 * payPerMonth);
        payForWxLayout.setOnClickListener(this);
        oneMonthLayout.setOnClickListener(this);
        sixMonthLayout.setOnClickListener(this);
        threeMonthLayout.setOnClickListener(this);
        twelveMonthLayout.setOnClickListener(this);
        notarizeButton.setOnClickListener(this);
        titleBarBack.setOnClickListener(this);
        selectTab(0);
    }

    /**
     * The RequestStore is created here, and this fragment registers as its listener so the
     * callbacks below receive its key events.
     */
    @Override
    protected void setupTitleBar() {
        presenter = new RequestStore();
        presenter.addListener(this);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // For the record key the loading dialog is shown here and dismissed in onKeyQueried.
        if (presenter.hasRecord(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.hasRecord(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        // When the store replies for the record key, a CodeHolder with code 1 is posted on
        // EventBus and this fragment then unregisters, so codeEventBus gets no further events.
        if (presenter.hasRecord(key)) {
            GenericResponse response = (GenericResponse) value;
            CodeHolder holder = new CodeHolder(1);
            EventBus.getDefault().post(holder);
            EventBus.getDefault().unregister(this);
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    /**
     * MAIN_ORDERED delivers on the main thread. A value of 0 triggers an order status query; any
     * other value closes the progress dialog and re-enables the confirm button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void codeEventBus(ValueHolder holder) {
        if (holder.getValue() != 0) {
            if (loadingDialog2 != null) {
                loadingDialog2.dismiss();
            }
            notarizeButton.setEnabled(true);
        }
        if (holder.getValue() == 0) {
            queryOrderStatus();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    /**
     * Registering on attach lets codeEventBus receive events from then on; onValueReplaced undoes
     * it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each term layout sets the tab, the amount and the month count together so they stay in
        // step; e.g. three_month gives selectTab(1), three times the monthly price, and 3.
        switch (v.getId()) {
            case R.id.one_month:
                selectTab(0);
                payAmount = payFree.getZhifuMonthMoney();
                selectedMonths = 1;
                break;
            case R.id.three_month:
                selectTab(1);
                payAmount = payFree.getZhifuMonthMoney() * 3;
                selectedMonths = 3;
                break;
            case R.id.six_month:
                selectTab(2);
                payAmount = payFree.getZhifuMonthMoney() * 6;
                selectedMonths = 6;
                break;
            case R.id.twelve_month:
                selectTab(3);
                payAmount = payFree.getZhifuMonthMoney() * 12;
                selectedMonths = 12;
                break;
            case R.id.notarize:
                // Confirm acts only when the WeChat option is checked and WxApiManager reports pay
                // as available; otherwise the click does nothing.
                if (wechatRadio.isChecked()) {
                    if (!WxApiManager.getInstance(getContext()).isPayAvailable()) {
                        break;
                    }
                    // This stops the payment only when the amount is zero and no term is set.
                    if (payAmount == 0 && selectedMonths == null) {
                        ToastUtil2.showToast("请选择续费时长！");
                        return;
                    }
                    submitPayment();
                }
                break;
            // Tapping the WeChat row checks its radio button.
            case R.id.pay_for_wx:
                wechatRadio.setChecked(true);
                break;
            case R.id.title_bar_back:
                finishActivity();
                break;
        }
    }

    /**
     * Builds the prepay request, then disables the confirm button and shows a non-cancelable
     * progress dialog before sending, so confirm cannot be pressed again while the request is
     * pending; the reply reaches payHandler as what 1.
     */
    public void submitPayment() {
        Map<String, String> params = new HashMap<>();
        // The float amount is concatenated into text, e.g. payAmount 90 is sent as "90.0".
        params.put("free", payAmount + "");
        params.put("pid", "0");
        params.put("body", "Android App续费");
        params.put("loginID", UserManager.getInstance().getUserType() + "");
        params.put("yuyueID", "0");
        notarizeButton.setEnabled(false);
        loadingDialog2 = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog2.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog2.setTitleText("等待支付结果...");
        loadingDialog2.setCancelable(false);
        loadingDialog2.show();
        RequestSender.send(UrlBuilder.PAY_URL, params, payHandler, 1);
    }
}
