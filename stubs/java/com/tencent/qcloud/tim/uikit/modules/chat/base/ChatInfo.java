// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo (TUIKit, a source module no
// registry serves). Which chat a ChatLayout shows: peer or group id, type (1 one-to-one, 2 group)
// and the name for the title. Serializable, as the app passes it in an Intent.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String id;
    private int type = 1;
    private String chatName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
