// Stand-in for com.tencent.imsdk.v2.V2TIMCallback (Tencent IM SDK; the real SDK needs the IM cloud).
// Written from the app's callers: result of an IM call without a value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
