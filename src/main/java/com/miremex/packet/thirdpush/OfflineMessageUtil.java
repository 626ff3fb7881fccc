package com.miremex.packet.thirdpush;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.miremex.packet.TXIM.activity.ChatActivity;
import com.miremex.packet.app.App;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import org.json.JSONObject;

/**
 * Reads the chat an offline push (or a message notification) points at and opens it.
 */
public class OfflineMessageUtil {

    /**
     * The message travels in the "ext" extra as {"entity":{...OfflineMessageBean...}}; null when
     * the intent carries none or it cannot be read.
     */
    public static OfflineMessageBean getOfflineMessage(Intent intent) {
        String ext = intent == null ? null : intent.getStringExtra("ext");
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            String entity = new JSONObject(ext).optString("entity");
            return TextUtils.isEmpty(entity) ? null : new Gson().fromJson(entity, OfflineMessageBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens the chat with the sender (chatType 1 one-to-one, 2 group).
     */
    public static void handleOfflineMessage(OfflineMessageBean bean) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(bean.chatType);
        chatInfo.setId(bean.sender);
        chatInfo.setChatName(TextUtils.isEmpty(bean.nickname) ? bean.sender : bean.nickname);
        Intent intent = new Intent(App.getInstance(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }
}
