/*
 * Shows one charge record as a printable bill: a header with patient and clinic details, a footer
 * with totals, and one list row per charged item. onViewInflated reads the ChargeRecord2 argument,
 * wires up the header and footer views and asks requestHandler for the record's items. The handler
 * answers through onValueReplaced, onKeyQueried and onKeyRemoved, which fill the views, settle the
 * empty state or show the error state. onValueReplaced stores currentItem and itemList, which
 * printReceipt needs; until both are set, printing does nothing. The title-bar right button leads
 * to printReceipt through a confirmation dialog, and printReceipt builds the receipt markup on a
 * separate looper thread.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.manager.UserManager;
import app.clinic.model.ChargeItem;
import app.clinic.model.ChargeRecord2;
import app.clinic.model.GenericResponse;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.AccountDetailAdapter;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.ConfirmDialog;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.miremex.packet.util.sms.SmsSender;
import com.miremex.packet.util.sms.StatusRequest;
import com.mk.core.ui.widget.ListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountDetailFragment extends TitleBarListFragment<ChargeItem> {
    private RequestHandler requestHandler;
    private TextView patientNameView;  //患者名称
    private TextView patientTelView;   //患者手机
    private TextView balanceView;    //账户余额
    private TextView chargeTimeView;    //收费时间
    private TextView totalView;

    //门诊信息
    private TextView clinicNameView;
    private TextView clinicAddView;
    private TextView clinicTelView;
    private TextView printTimeView;
    private TextView discountView;
    private TextView actualView;
    /**
     * Charge record passed in the arguments under "EXTRA_NAME_CHARGEINFO"; only its charge id is
     * used, to request the items.
     */
    private ChargeRecord2 chargeInfo;
    /**
     * First item of the last non-empty response; its fields fill the header, the footer and the
     * receipt totals, and it stays null until such a response arrives.
     */
    private ChargeItem currentItem;

    /**
     * Every item of the last response, one receipt row each; it is the same list object handed to
     * the adapter.
     */
    private List<ChargeItem> itemList;
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Captured once, when the fragment object is built, so the footer and every receipt printed
     * from this screen show this same instant, formatted with timeFormat.
     */
    Date printDate = new Date(System.currentTimeMillis());

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // loadData reads this record's charge id, so the argument must be present before loadData
        // runs at the end of this method.
        chargeInfo = (ChargeRecord2) getArguments().get("EXTRA_NAME_CHARGEINFO");

        // The header and footer are inflated without a parent and handed to the list, which places
        // them above and below the item rows; the lookups that follow search inside these two
        // views, not in the fragment layout.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.account_header_view, null);
        addHeaderView(headerView);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.account_footer_view, null);
        addFooterView(footerView);
        //绘制基本信息显示
        patientNameView = headerView.findViewById(R.id.pat_name_account);
        patientTelView = headerView.findViewById(R.id.pat_tel_account);
        balanceView = headerView.findViewById(R.id.pat_yue_account);
        clinicNameView = headerView.findViewById(R.id.clinic_name);
        clinicAddView = headerView.findViewById(R.id.clinic_add);
        clinicTelView = headerView.findViewById(R.id.clinic_tel);
        totalView = footerView.findViewById(R.id.account_total);
        chargeTimeView = footerView.findViewById(R.id.account_charge_time);
        printTimeView = footerView.findViewById(R.id.account_print_time);
        discountView = footerView.findViewById(R.id.account_zhekou);
        actualView = footerView.findViewById(R.id.account_shishou);

        recyclerView.setVisibility(View.VISIBLE);

        setTip("结账详情");
        setTitle("打印");


        // requestHandler must exist before loadData and before any callback, since every callback
        // below checks keys through it.
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        loadData();
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();

        Dialog dialog;
        // An empty user title stops here with a notice; only the other branch can reach
        // printReceipt, and only after the user confirms.
        if (UserManager.getInstance().getUserTitle().equals("")) {
            dialog = new CommonDialog(getContext(),
                    "提示！", "打印机连接失败，请检查是否配置完成！", true,
                    () -> {
                    });
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setContent("是否打印？");
            dialog = confirmDialog;
            confirmDialog.setSureListener(view -> printReceipt());
        }
        dialog.show();

    }

    public void printReceipt() {

        // Both are set by onValueReplaced; before a non-empty response has arrived, a tap on print
        // returns here without building anything.
        if (currentItem == null || itemList == null) {
            return;
        }
        // Printing runs on its own thread. Looper.prepare gives it a message queue so dialogs can
        // be built here. Looper.loop then runs until the shown dialog is dismissed.
        Thread thread = new Thread() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                // Only status 1 leads to the receipt being built and sent; every other status just
                // shows a notice dialog.
                if (StatusRequest.getPrinterStatus() == 1) {
                    CommonDialog dialog = new CommonDialog(getContext(),
                            "提示！", "打印机状态：打印中！", true, () -> {
                    });
                    dialog.setOnDismissListener(d -> looper.quitSafely());
                    dialog.show();

                    // Totals come from currentItem, the first item, while the rows come from every
                    // item in itemList.
                    double feeSum = currentItem.getFeeSum();
                    double feeDiscount = currentItem.getFeeDiscount();
                    String receipt;
                    List<String> gpwordList = new ArrayList<>();
                    //标头
                    receipt =
                            "<gpWord Align=1 Bold=1 Wsize=1 Hsize=1 Reverse=0 Underline=0>"
                                    + currentItem.getTitle()
                                    + "</gpWord>"
                                    + "<gpWord Align=1 Bold=1 Wsize=1 Hsize=1 Reverse=0 Underline=0>收费清单</gpWord>"
                                    + "<gpBr/>"
                                    + "<gpWord Align=1 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + currentItem.getMenzhenAddress()
                                    + "</gpWord>"
                                    + "<gpWord Align=1 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + currentItem.getMenzhenTel()
                                    + "</gpWord>"
                                    + "<gpWord Align=0 Bold=1 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + currentItem.getPatName()
                                    + "</gpWord>"
                                    + "<gpWord Align=0 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + currentItem.getPatTel()
                                    + "       卡上余额   "
                                    + currentItem.getCardBalance()
                                    + "</gpWord>"
                                    + "<gpWord Align=0 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + "------------------------------------------------"
                                    + "</gpWord>"
                                    + "<gpWord Align=0 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + "名称               用量    单位    剂数    小计"
                                    + "</gpWord>";
                    // 表格行字符串
                    for (int i = 0; i < itemList.size(); i++) {
                        // The row subtotal is the price sum times the jishu count, narrowed to
                        // float and printed with three decimals: a price sum of 2.5 and jishu 3
                        // give 7.5, shown as "7.500".
                        float xiaoji =(float) (itemList.get(i).getPriceSum() * itemList.get(i).getJishu());
                        String gpword =
                                "<gpWord Align=0 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                        + itemList.get(i).getCodeItemName()
                                        + "</gpWord>"
                                        + "<gpWord Align=0 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                        + "                     "
                                        + itemList.get(i).getMount()
                                        + "      "
                                        + itemList.get(i).getSmallUnit()
                                        + "      "
                                        + itemList.get(i).getJishu()
                                        + "      "
                                        + String.format("%.3f",xiaoji)
                                        + "</gpWord>";
                        gpwordList.add(gpword);
                    }
                    // 底部信息
                    String gpword2 =
                            "<gpWord Align=0 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>" +
                                    "------------------------------------------------" +
                                    "</gpWord>" +
                                    "<gpWord Align=2 Bold=1 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + "总价   " + feeSum
                                    + "</gpWord>" +
                                    "<gpWord Align=2 Bold=1 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + "折扣   " + feeDiscount
                                    + "</gpWord>" +
                                    "<gpWord Align=2 Bold=1 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + "实收   " + (feeSum - feeDiscount)
                                    + "</gpWord>" +
                                    "<gpWord Align=0 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + "打印时间：" + "</gpWord>" +
                                    "<gpWord Align=0 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + timeFormat.format(printDate)
                                    + "</gpWord>" +
                                    "<gpBr/>" +
                                    "<gpWord Align=1 Bold=0 Wsize=0 Hsize=0 Reverse=0 Underline=0>"
                                    + "【示例公司】"
                                    + "</gpWord>" +
                                    "<gpBr/><gpBr/><gpBr/><gpCut/>";

                    //构件字符串
                    String str = "";
                    // The header, all rows in list order and the footer are joined into one
                    // string, which is the single argument to SmsSender.sendMessage.
                    str += receipt;
                    str += TextUtils.join("", gpwordList);
                    str += gpword2;

                    SmsSender.sendMessage(str);

                } else {
                    Dialog dialog;
                    // Each remaining status gets its own notice dialog; getPrinterStatus is called
                    // again for every comparison.
                    if (StatusRequest.getPrinterStatus() == 2) {//缺纸
                        dialog = new CommonDialog(getContext(),
                                "提示！", "打印机状态：缺纸！", true, () -> {
                        });
                    } else if (StatusRequest.getPrinterStatus() == 3) { //其他异常
                        dialog = new CommonDialog(getContext(),
                                "提示！", "打印机状态：其他异常！", true, () -> {
                        });
                    } else if (StatusRequest.getPrinterStatus() == 4) {//过热
                        dialog = new CommonDialog(getContext(),
                                "提示！", "打印机状态：过热！", true, () -> {
                        });
                    } else if (StatusRequest.getPrinterStatus() == 5) {//开盖
                        dialog = new CommonDialog(getContext(),
                                "提示！", "打印机状态：开盖！", true, () -> {
                        });
                    } else if (StatusRequest.getPrinterStatus() == 8) {//暂停
                        dialog = new CommonDialog(getContext(),
                                "提示！", "打印机状态：暂停！", true, () -> {
                        });
                    } else if (StatusRequest.getPrinterStatus() == 9) {//打印中
                        dialog = new CommonDialog(getContext(),
                                "提示！", "打印机状态：打印中！", true, () -> {
                        });
                    } else if (StatusRequest.getPrinterStatus() == 0) {//离线
                        dialog = new CommonDialog(getContext(),
                                "提示！", "打印机状态：离线！", true, () -> {
                        });
                    } else {
                        // For an unlisted status no dialog is shown, so the looper is quit
                        // before returning.
                        looper.quitSafely();
                        return;
                    }
                    // Dismissing whichever notice was built quits the looper, which lets
                    // Looper.loop return and the thread finish.
                    dialog.setOnDismissListener(d -> looper.quitSafely());
                    dialog.show();
                }
                // Blocks this thread, handling its message queue, until one of the quitSafely
                // calls above runs.
                Looper.loop();
            }
        };
        thread.start();
    }


    @Override
    protected void loadData() {

        // Only the charge id goes to the handler; results arrive through the listener callbacks
        // below, under keys that matchesChargeSource recognises.
        requestHandler.loadPatChargePrint(chargeInfo.getChargeId());
    }


    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public boolean onValueReplaced(String key, Object value) {
        // Keys accepted by matchesChargeSource are consumed here and return true; any other key
        // goes to the superclass.
        if (requestHandler.matchesChargeSource(key)) {
            //绘制账户详情内容item
            GenericResponse<List<ChargeItem>> response = (GenericResponse) value;
            List<ChargeItem> chargeItems = response.getResult();
            itemList=response.getResult();
            // With an empty list the header and footer keep their previous text and currentItem is
            // not replaced, but replaceData below still receives the empty list.
            if (chargeItems.size()>0) {
                currentItem = chargeItems.get(0);
                double feeSum = currentItem.getFeeSum();
                double feeDiscount = currentItem.getFeeDiscount();
                double cardBalance = currentItem.getCardBalance();

                //绘制基本信息显示
                patientNameView.setText(currentItem.getPatName());
                patientTelView.setText(currentItem.getPatTel());
                // Balance and totals are shown with two decimals; a card balance of 12.5 shows as
                // "余额：12.50".
                balanceView.setText(String.format("余额：%.2f", cardBalance));
                chargeTimeView.setText(currentItem.getFeeDatetime());
                printTimeView.setText(timeFormat.format(printDate));
                totalView.setText(String.format("%.2f", feeSum));

                //门诊信息
                clinicNameView.setText(currentItem.getTitle());
                clinicAddView.setText(currentItem.getMenzhenAddress());
                clinicTelView.setText(currentItem.getMenzhenTel());
                discountView.setText(String.format("%.2f", feeDiscount));
                // Unlike the other amounts, the received amount is plain double concatenation:
                // 100.0 minus 15.0 shows as "85.0", not "85.00".
                actualView.setText((feeSum - feeDiscount) + "");
            }
            // The adapter gets the same list object stored in itemList, so the list rows and the
            // receipt rows match.
            replaceData(chargeItems);
            return true;
        }
        return super.onValueReplaced(key, value);
    }


    @Override
    protected PagedListController createPresenter() {
        // With no paging controller, requestHandler is the only data source.
        return null;
    }

    //绘制各项
    @Override
    protected ListAdapter<ChargeItem> createAdapter() {
        return new AccountDetailAdapter();
    }


    @Override
    public boolean onKeyQueried(String key) {
        if (requestHandler.matchesChargeSource(key)) {
            // Hides the state layout and stops the refresh indicator; if the adapter has no rows,
            // the list itself is hidden so only the empty-state message shows.
            hideStateLayout();
            stopRefreshing();
            if (isAdapterEmpty()) {
                recyclerView.setVisibility(View.GONE);
                showEmptyState("暂无结账详情");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }


    @Override
    public boolean onKeyRemoved(String key) {
        if (requestHandler.matchesChargeSource(key)) {
            // A removed key for the charge request switches the screen to the error state.
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }


}
