// Stand-in for com.tencent.imsdk.TIMCallBack (Tencent IM SDK v4 API; the real SDK needs the IM cloud).
// Written from the app's callers: result of an IM call without a value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
