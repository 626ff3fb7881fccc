/*
 * Keeps one process-wide IWXAPI built from the application context, and checks whether the
 * installed WeChat app can take payments. getInstance creates the instance lazily under a class
 * lock, so concurrent first calls share one object. Later calls ignore their context argument.
 */
package app.wechat;

import android.content.Context;

import app.util.ToastUtil2;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付的API管理
 */
public class WxApiManager {
    //  IWXAPI是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Set by the first getInstance call and never reset afterwards.
     */
    private static WxApiManager instance;

    private WxApiManager(Context context) {
        // The application context is used instead of the caller's, so an Activity passed in is not
        // held by the singleton.
        context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    public static WxApiManager getInstance(Context context) {
        synchronized (WxApiManager.class) {
            if (instance == null) {
                instance = new WxApiManager(context);
            }
            return instance;
        }
    }

    /**
     * Returns true only when WeChat is installed and reports a supported API level at least equal
     * to the required minimum. Each failing case shows its own toast and returns false.
     */
    public boolean isPayAvailable() {
        // 判断是否安装微信并且是否支持支付
        if (api.isWXAppInstalled()) {
            // 所需的最低微信 API 版本
            if (api.getWXAppSupportAPI() >= 553779201) {
                return true;
            } else {
                ToastUtil2.show("微信版本过低！");
            }
        } else {
            ToastUtil2.show("未安装微信！");
        }
        return false;
    }
}
