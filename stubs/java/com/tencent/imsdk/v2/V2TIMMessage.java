// Stand-in for com.tencent.imsdk.v2.V2TIMMessage (Tencent IM SDK; the real SDK needs the IM cloud).
// A text message of the local, in-memory IM (see TUIKit's ConversationManagerKit stand-in): who sent
// it, in which one-to-one (userID) or group (groupID) conversation, when, and its text.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String msgID;
    private final String sender;
    private final String userID;
    private final String groupID;
    private final long timestamp;
    private final V2TIMTextElem textElem;

    public V2TIMMessage(String msgID, String sender, String userID, String groupID, long timestamp, String text) {
        this.msgID = msgID;
        this.sender = sender;
        this.userID = userID;
        this.groupID = groupID;
        this.timestamp = timestamp;
        this.textElem = new V2TIMTextElem(text);
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The peer of a one-to-one message; null for a group message. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group message; null for a one-to-one message. */
    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
