/*
 * Drives the home screen, a three-column menu grid with a header and a footer. The header holds
 * the branch name, income, balance and a banner carousel; the footer holds a branch and
 * registration line. loadData and onChanged ask idRequestHandler for the settlement summary list.
 * The result fills the grid and header and compares the settlement end time with the server's
 * current time, showing a renewal dialog when three days or less remain. The dialog's renew button
 * makes recordPresenter load a payment record, whose result opens the payment screen. EventBus
 * code 1 reloads, and the subscription is active only between onAttach and onDetach.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.manager.UserManager;
import app.clinic.model.CodeHolder;
import app.clinic.model.GenericResponse;
import app.clinic.model.MonthlyPayment;
import app.clinic.model.SettlementSummary;
import app.clinic.model.StaffProfile;
import app.notify.handlers.IdRequestHandler;
import app.notify.handlers.RequestStore;
import app.ui.adapter.BannerPagerAdapter;
import app.ui.adapter.MenuAdapter;
import app.event.PagedListController;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.widget.ViewPagerToImageCarousel;
import com.mk.core.ui.widget.ListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment2 extends TitledListFragment<SettlementSummary> {
    private IdRequestHandler idRequestHandler;
    private RequestStore recordPresenter;
    private BannerPagerAdapter adapter2;
    /**
     * Last payment record received from recordPresenter, and the one passed to the payment screen.
     */
    private MonthlyPayment selectedItem;
    private TextView dorIncomeView;
    private TextView withdrawView;
    private LinearLayout dorLayout;
    private TextView fendianNameView;
    private TextView registerDateView;
    /**
     * The most recently shown renewal dialog. It is dismissed when a later summary shows more than
     * three days left.
     */
    private SweetAlertDialog expireDialog;

    private SettlementSummary summary;
    /**
     * Current user as last read from UserManager, in refreshHomeInfo or on a summary result. The
     * payment branch of onValueReplaced uses it without reloading it.
     */
    private StaffProfile shop;

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void refreshHomeInfo() {
        shop = UserManager.getInstance().getUser();
        if (shop != null) {
            setTip("欢迎您，" + shop.getName() + "（" + shop.getRoleName() + "）");
            fendianNameView.setText(shop.getBranchName());
            dorLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(shop.getRegDatetime()))
                registerDateView.setVisibility(View.VISIBLE);
            else
                registerDateView.setVisibility(View.GONE);
        } else {
            setTip("欢迎您");
            registerDateView.setVisibility(View.GONE);
            dorLayout.setVisibility(View.GONE);
            fendianNameView.setText("示例平台");
            titleTv.setOnClickListener(null);
        }
        if (UserManager.getInstance().isLoggedIn()) {
            adapter2.setImages(UserManager.getInstance().getUserTags());
        } else {
            adapter2.clear();
        }
    }

    /**
     * Keeps the text before the first space, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". The
     * input must contain a space, and an empty or null value is returned unchanged.
     */
    private String trimDate(String date) {
        if (TextUtils.isEmpty(date))
            return date;
        return date.substring(0, date.indexOf(" "));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns epoch milliseconds. Any
     * parse failure prints the trace and returns 0.
     */
    public static long parseDateTime(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(dateTime);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    private void showExpireDialog(String day) {
        // Each call builds a new dialog and stores it in expireDialog, which the cancel handler
        // and the check below refer to.
        SweetAlertDialog dialog = expireDialog = new SweetAlertDialog(getContext(), 3);
        dialog.setTitleText("您的使用时间还剩" + day + "天!");
        dialog.setContentText("为了不影响您的正常使用, 请及时续费");
        dialog.setNeutralText("退出登录");
        dialog.setNeutralClickListener(sweetDialog -> {
            UserManager.getInstance().logoutAndBroadcast();
            sweetDialog.dismissWithAnimation();
        });
        dialog.setCancelText("稍后提醒");
        dialog.setCancelClickListener(sweetDialog -> {
            // With "0" days left, "later" does not close the dialog; any other value makes it
            // cancelable and dismisses it.
            if (day.equals("0")) {
                expireDialog.setCancelable(false);
            } else {
                sweetDialog.setCancelable(true);
                sweetDialog.dismissWithAnimation();
            }
        });
        dialog.setConfirmText("续费");
        dialog.setConfirmClickListener(sweetDialog -> {
            // The response comes back through onValueReplaced, where recordPresenter.hasItem
            // matches its key.
            recordPresenter.loadItem(9);
        });
        dialog.show();
        // A zero-day dialog cannot be closed by back press or an outside touch.
        if (day.equals("0")) {
            expireDialog.setCancelable(false);
        }
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setDividerOffset(0);
        // Each field below must be looked up in the view whose layout holds its id.
        final View header = LayoutInflater.from(getContext()).inflate(R.layout.header_home, null);
        addHeaderView(header);
        final View footer = LayoutInflater.from(getContext()).inflate(R.layout.footer_home, null);
        addFooterView(footer);
        registerDateView = footer.findViewById(R.id.footer_home_register_date);
        fendianNameView = header.findViewById(R.id.fendianname_tv);
        dorIncomeView = header.findViewById(R.id.dor_income);
        withdrawView = header.findViewById(R.id.tixian_tv);
        dorLayout = header.findViewById(R.id.dor_layout);
        ViewPagerToImageCarousel carousel = header.findViewById(R.id.layout_ad);
        adapter2 = new BannerPagerAdapter(getContext());
        carousel.setAdapter(adapter2);
        recyclerView.setBackgroundColor(Color.WHITE);
        // Runs after adapter2 is created, since refreshHomeInfo sets or clears its images. Nothing
        // is requested here, and loading starts later from loadData or onChanged.
        refreshHomeInfo();
        idRequestHandler = new IdRequestHandler();
        idRequestHandler.addListener(this);
        recordPresenter = new RequestStore();
        recordPresenter.addListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        setDividerSize(0);
        // Casts the tapped item to SettlementSummary and passes it on with its position.
        setItemListener((v, pos, item) -> runAsync(() -> ScreenLauncher.openMenu(getContext(), (SettlementSummary) item, pos)));
    }

    @Override
    public void onChanged(boolean hasUser) {
        refreshHomeInfo();
        // Re-requests the summary with the same arguments loadData uses, after refreshing the
        // header for the new user.
        idRequestHandler.setIdRequest(1, "a");
        super.onChanged(hasUser);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (idRequestHandler.matchesIdRequest(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (idRequestHandler.matchesIdRequest(key)) {
            stopRefreshing();
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public boolean onValueReplaced(String key, Object value) {
        // This branch never returns early, so the same key is still checked against
        // recordPresenter and then passed to super.
        if (idRequestHandler.matchesIdRequest(key)) {
            List<SettlementSummary> list = ((GenericResponse<List<SettlementSummary>>) value).getResult();
            // The whole list replaces the grid rows, and only element 0 feeds the header and the
            // expiry check.
            replaceData(list);
            if (list != null && list.size() > 0) {
                summary = list.get(0);
                shop = UserManager.getInstance().getUser();
                if (shop != null) {
                    shop.setDeadDatetime(summary.getSettlementEndTime());
                    withdrawView.setText("可提现:   " + summary.getBalanceSum() + "元");
                    dorIncomeView.setText("总收入:   " + summary.getSelfFeeSum() + "元");
                    registerDateView.setText("分店：" + shop.getBranchId() + "    注册时间：" + trimDate(shop.getRegDatetime()) + "    使用截止：" + trimDate(summary.getSettlementEndTime()));
                    // The milliseconds between settlement end and server now, divided by
                    // 86,400,000, give days. A gap of 172,800,000 ms is 2.0 days, which shows
                    // "2.0". Five days dismisses any open dialog. A gap of zero or less shows "0".
                    // If either time fails to parse, it counts as 0 ms.
                    float dateCha = (float) parseDateTime(summary.getSettlementEndTime()) - parseDateTime(summary.getDatetimeNow());
                    float dayCha = (dateCha) / (float) (24 * 60 * 60 * 1000f);
                    if ((dateCha <= 0)) {
                        showExpireDialog("0");
                    } else {
                        if (dayCha <= (float) 3 && dayCha > 0) {
                            showExpireDialog(String.format("%.1f", dayCha));
                        } else if (dayCha <= 0) {
                            showExpireDialog("0");
                        } else {
                            if (expireDialog != null)
                                expireDialog.dismiss();
                        }
                    }
                }
            }
        }
        if (recordPresenter.hasItem(key)) {
            List<MonthlyPayment> list = ((GenericResponse<List<MonthlyPayment>>) value).getResult();
            if (list.size() > 0) {
                selectedItem = list.get(0);
                // Stores the payment's deadline on shop and opens the payment screen with the
                // first record. An empty list does nothing.
                shop.setDeadDatetime(selectedItem.getAppDatetimeDead());
                ScreenLauncher.openPayFree(getContext(), selectedItem);
            }
        }
        return super.onValueReplaced(key, value);
    }

    /**
     * Delivered on the main thread. Only code 1 is handled, and it reloads the summary.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeEventBus(CodeHolder event) {
        switch (event.getCode()) {
            case 1:
                loadData();
                break;
        }
    }

    @Override
    protected boolean shouldInitOnCreate() {
        return false;
    }


    @Override
    protected boolean shouldHideBackView() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so events arrive only while the fragment
        // is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        idRequestHandler.setIdRequest(1, "a");
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    protected ListAdapter createAdapter() {
        MenuAdapter adapter = new MenuAdapter();
        adapter.setSecondLevel(false);
        return adapter;
    }

    @Override
    protected int getGridSpanCount() {
        // Three columns in the menu grid.
        return 3;
    }

}
