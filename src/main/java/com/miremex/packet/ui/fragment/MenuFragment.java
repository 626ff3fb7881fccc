/*
 * Shows a second-level menu for the menu entry passed in the arguments, and sends each tapped
 * child entry to its screen or dialog. IdRequestHandler loads the child entries using the parent's
 * identifier, and its callbacks switch the state layout and replace the list rows. RequestStore
 * records a request text made of the user's nickname and the menu name, once when the list loads
 * and again on each tap. The fragment also listens on EventBus between attach and detach, and
 * closes its activity when an event with code 3 arrives.
 */
package com.miremex.packet.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.manager.SystemInfoManager;
import app.manager.UserManager;
import app.clinic.model.CodeHolder;
import app.clinic.model.GenericResponse;
import app.clinic.model.SettlementSummary;
import app.clinic.model.StaffProfile;
import app.clinic.model.StockVoucher;
import app.clinic.model.StorageLocation;
import app.notify.handlers.IdRequestHandler;
import app.notify.handlers.RequestStore;
import app.ui.adapter.MenuAdapter;
import app.ui.dialog.ConfirmDialog;
import app.event.PagedListController;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuFragment extends TitleBarListFragment<SettlementSummary> {
    private SettlementSummary menuItem;
    private IdRequestHandler idRequestHandler;
    private RequestStore requestStore;
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        Bundle arguments = this.getArguments();
        // The entry may be missing. In that case no tip is set, and the list request is sent with
        // a null identifier.
        menuItem = (SettlementSummary) arguments.get("EXTRA_NAME_MENU");
        arguments.getInt("EXTRA_NAME_POSITION");
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        if (menuItem != null) {
            setTip(menuItem.getMenuName());
        }

        idRequestHandler = new IdRequestHandler();
        // Both handlers report back through this fragment's callbacks, so they are registered
        // before loadData sends the first request.
        idRequestHandler.addListener(this);
        requestStore = new RequestStore();
        requestStore.addListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        // Dispatch compares the tapped entry's identifier against each string in turn. Most
        // branches pass the entry's own name to the launcher. An identifier with no branch opens
        // nothing, but it is still recorded at the end.
        setItemListener((item, position1, data) -> {
            SettlementSummary menuitemin = (SettlementSummary) data;
            if("canshuguanli".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenN(getContext(), menuitemin.getMenuName()); //参数管理
            }else if("baipanguanli".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenP2(getContext(), menuitemin.getMenuName()); //摆盘管理
            }else if("renyuanguanli".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenRb(getContext(), menuitemin.getMenuName()); //人员管理
            }else if("shoufeixiangmu".equals(menuitemin.getMenuNameIdentifier())){
                //收费项目管理
                ScreenLauncher.openTitledStorage(getContext(), menuitemin.getMenuName(), (StorageLocation) null);
            }else if("zidianguanli".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenHc(getContext(), menuitemin.getMenuName()); //字典管理
            }else if("rizhichaxun".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenF(getContext(), menuitemin.getMenuName()); //日志查询
            }else if("anquantuichu".equals(menuitemin.getMenuNameIdentifier())){
                // Logout runs only when the user presses the sure button, and it runs before the
                // activity is finished.
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext()); //安全退出
                confirmDialog.setContent("安全退出？");
                confirmDialog.setSureListener(v -> {
                    UserManager.getInstance().logoutAndBroadcast();
                    finishActivity();
                });
                confirmDialog.show();
            }else if("mimaxiugai".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenM(getContext(), menuitemin.getMenuName()); //密码修改
            }else if("wanshanmenzhenbuxinxi".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openUser(getContext(), (StaffProfile) null); //完善门诊部信息
            }else if("yuyueguanli".equals(menuitemin.getMenuNameIdentifier())) {
                // The confirm click opens the string from getUserIcon as a URI with an ACTION_VIEW
                // intent, so the system picks the app that handles it. The cancel click listener
                // opens openValueScreenU with an empty value. A touch outside dismisses the
                // dialog.
                SweetAlertDialog dialog = new SweetAlertDialog(getContext()); //预约管理
                dialog.setTitleText("选择要执行的操作");
                dialog.showCancelButton(false);
                dialog.setCancelText("病人预约管理");
                dialog.setConfirmText("在线预约平台");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setConfirmClickListener(sweetAlertDialog -> {
                    //在线预约平台
                    UserManager userManager = UserManager.getInstance();
                    String url = userManager.getUserIcon();
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                });
                dialog.setCancelClickListener(sweetAlertDialog -> ScreenLauncher.openValueScreenU(getContext(), ""));
                dialog.show();
            } else if("chufangluru".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openScreenRa(getContext()); //处方录入
            } else if("wodebingren".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openFlaggedScreen(getContext()); //我的病人
            } else if("wodegongzuoliang".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenR(getContext(), menuitemin.getMenuName()); //我的工作量
            } else if("wodemuban".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openFlag(getContext(), false); //模板
            } else if("wodeyuyuebingren".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenN9(getContext(), menuitemin.getMenuName()); //我的预约
            } else if("wodepaiban".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenO(getContext(), menuitemin.getMenuName()); //我的排班
            } else if("wodezhenshiwaixianping".equals(menuitemin.getMenuNameIdentifier())){
                startActivity(new Intent(getContext(), GuaHaoDaPingActivity.class)); //我的诊室外线屏
            } else if("yijiguanli".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openValueScreenR(getContext(), menuitemin.getMenuName()); //医技管理
            } else if("shoufei".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenAc(getContext(), menuitemin.getMenuName()); //收费
            } else if("yaopinruku".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openVoucher(getContext(), (StockVoucher) null); //药品入库
            } else if("yaopinkucunchaxun".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenSb(getContext(), menuitemin.getMenuName()); //药品库存查询
            } else if("yaopinchuku".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openVoucherScreenN(getContext(), (StockVoucher)null); //药品出库
            } else if("yaopinpandian".equals(menuitemin.getMenuNameIdentifier())){
                //药品盘点
            } else if("danjuchaxun".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenYb(getContext(), menuitemin.getMenuName()); //单据查询
            } else if("gaodichuliangbaojing".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenJb(getContext(), menuitemin.getMenuName()); //高低储量报警
            } else if("youxiaoqibaojing".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenS(getContext(), menuitemin.getMenuName()); //有效期报警
            } else if("shoufeichaxun".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenFb(getContext(), menuitemin.getMenuName()); //收费查询
            } else if("feiyongfenleitongji".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenGb(getContext(), menuitemin.getMenuName()); //费用分类统计
            } else if("yishengyeji".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenHb(getContext(), menuitemin.getMenuName()); //医生业绩
            } else if("menzhenrizhi".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenIb(getContext(), menuitemin.getMenuName()); //门诊日志
            } else if("lingdaochaxun".equals(menuitemin.getMenuNameIdentifier())){
                // Any user with a level above zero goes to LeadQueryActivity, and so does every
                // user when the system key equals "077". The user id is passed as text and the
                // user code as extras. For example, level 0 with any other key opens the titled
                // screen instead.
                int userlevel = UserManager.getInstance().getUserLevel();
                String suid = SystemInfoManager.getInstance().getSystemKey();
                if (suid.equals("077") || userlevel > 0) {
                    Intent intent = new Intent(getActivity(), LeadQueryActivity.class);
                    intent.putExtra("fendian_id", "" + UserManager.getInstance().getUserId());
                    intent.putExtra("fendian_name", UserManager.getInstance().getUserCode());
                    startActivity(intent);
                } else {
                    //领导查询
                    ScreenLauncher.openTitledScreenP(getContext(), menuitemin.getMenuName());
                }
            } else if("duihuaxiaoxi".equals(menuitemin.getMenuNameIdentifier())){
                //对话消息
            } else if("yijianfankui".equals(menuitemin.getMenuNameIdentifier())){
                ScreenLauncher.openTitledScreenU(getContext(), menuitemin.getMenuName()); //意见反馈
            }
            // This line runs after every branch, so each tap is recorded, including taps that open
            // nothing.
            requestStore.submitForm(UserManager.getInstance().getUserNickname() + "请求" + menuitemin.getMenuName(), SystemInfoManager.getInstance().getDeviceModel());
        });
        loadData();
    }
    @Override
    public void onChanged(boolean hidden) {
        super.onChanged(hidden);
    }
    @Override
    public boolean onKeyRemoved(String tag) {
        // The three callbacks claim only the tags of idRequestHandler and pass the rest to the
        // base class.
        if (idRequestHandler.matchesIdRequest(tag)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(tag);
    }
    @Override
    public boolean onKeyQueried(String tag) {
        if (idRequestHandler.matchesIdRequest(tag)) {
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(tag);
    }
    @Override
    public boolean onValueReplaced(String tag, Object result) {
        if (idRequestHandler.matchesIdRequest(tag)) {
            // The unchecked cast relies on the id request replying with a list of
            // SettlementSummary rows, which become the whole list.
            GenericResponse<List<SettlementSummary>> response = (GenericResponse<List<SettlementSummary>>) result;
            replaceData(response.getResult());
            return true;
        }
        return super.onValueReplaced(tag, result);
    }
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeEventBus(CodeHolder codeHolder) {
        // Only code 3 closes the activity; this method ignores every other code.
        if (codeHolder.getCode() == 3){
            finishActivity();
        }
    }
    @Override
    protected void onDataReady() {
        super.onDataReady();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach keeps one subscription per attachment, so
        // codeEventBus stops receiving events once the fragment is detached.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        String menuNameIdentifier = null;
        if (menuItem != null) {
            menuNameIdentifier = menuItem.getMenuNameIdentifier();
        }
        // The number 2 and the identifier go to the handler as they are. The identifier is null
        // when no entry was passed.
        idRequestHandler.setIdRequest(2, menuNameIdentifier);
        // Each call of loadData also records one request text, but only when an entry exists.
        if (menuItem != null) {
            requestStore.submitForm(UserManager.getInstance().getUserNickname() + "请求" + menuItem.getMenuName(), SystemInfoManager.getInstance().getDeviceModel());
        }
    }

    @Override
    protected PagedListController createPresenter() {
        // No paged controller is supplied, so rows arrive only through onValueReplaced.
        return null;
    }

    @Override
    protected ListAdapter<SettlementSummary> createAdapter() {
        MenuAdapter menuAdapter = new MenuAdapter();
        // The adapter is switched to second-level mode because this list holds the child entries
        // of one parent.
        menuAdapter.setSecondLevel(true);
        return menuAdapter;
    }
}
