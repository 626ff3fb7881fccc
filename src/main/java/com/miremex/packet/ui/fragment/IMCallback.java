/*
 * Callback for a UI kit operation that does nothing on success and logs the error code and message
 * under the shared tag; the SettingFragment passed to the constructor is not kept.
 */
package com.miremex.packet.ui.fragment;

import android.util.Log;

import com.mk.core.ui.widget.Constants;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

class IMCallback implements IUIKitCallBack {

    IMCallback(SettingFragment fragment) {
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        Log.i(Constants.TAG, "onError: "+errCode+"    errMsg"+errMsg);
    }
}
