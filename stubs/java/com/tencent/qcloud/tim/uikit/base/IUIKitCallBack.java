// Stand-in for com.tencent.qcloud.tim.uikit.base.IUIKitCallBack (TUIKit, a source module no registry
// serves). Written from the app's callers: result of a TUIKit call.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
