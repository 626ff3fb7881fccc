// Stand-in for com.tencent.qcloud.tim.uikit.base.IMEventListener (TUIKit, a source module no
// registry serves). Written from the app's callers: IM events; a listener overrides the ones it
// wants. The local IM raises onNewMessage for each received message; it never forces anyone offline
// nor expires a signature, as there is no server to do so.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onNewMessage(V2TIMMessage msg) {
    }
}
