/*
 * Callback for TUIKit.logout used when a patient signs out: a failure is only logged with its code
 * and message, and success does nothing.
 */
package com.miremex.packet.ui.fragment;

import android.util.Log;

import com.mk.core.ui.widget.Constants;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

class LogoutCallback
        implements IUIKitCallBack {
    LogoutCallback(SettingFragment settingFragment) {
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        Log.i(Constants.TAG, "onError: " + errCode + "    errMsg" + errMsg);
    }

    @Override
    public void onSuccess(Object data) {
    }
}
