// Stand-in for com.tencent.qcloud.tim.uikit.modules.message.MessageInfo (TUIKit, a source module no
// registry serves). One text message of a conversation of the local IM.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
    private final String id;
    private final String conversationId;
    private final String fromUser;
    private final String text;
    private final long msgTime;
    private final boolean self;

    public MessageInfo(String id, String conversationId, String fromUser, String text, long msgTime, boolean self) {
        this.id = id;
        this.conversationId = conversationId;
        this.fromUser = fromUser;
        this.text = text;
        this.msgTime = msgTime;
        this.self = self;
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getText() {
        return text;
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }

    public boolean isSelf() {
        return self;
    }
}
