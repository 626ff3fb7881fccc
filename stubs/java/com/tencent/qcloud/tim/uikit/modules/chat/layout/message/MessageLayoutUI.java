// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI (TUIKit, a
// source module no registry serves). The message list's look: the avatar picture and its size (dp).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public abstract class MessageLayoutUI extends ListView {
    protected int avatarResId;
    protected int[] avatarSize = {48, 48};

    public MessageLayoutUI(Context context) {
        super(context);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(int resId) {
        avatarResId = resId;
        invalidateViews();
    }

    public void setAvatarSize(int[] size) {
        if (size != null && size.length == 2) {
            avatarSize = size;
            invalidateViews();
        }
    }
}
