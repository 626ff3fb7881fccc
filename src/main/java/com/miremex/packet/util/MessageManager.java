/*
 * Posts a notification for an incoming IM message and packs the chat to open into an "ext" extra
 * shaped as {"entity":{chatType, sender, nickname, content}}. Every notification uses the same
 * fixed id, so a new message replaces the previous notification instead of adding another.
 * cancelNotifications clears them.
 */
package com.miremex.packet.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.miremex.packet.R;
import com.miremex.packet.app.App;
import com.miremex.packet.ui.activity.SplashActivity;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notifications for IM messages that arrive while the app is in the background. Tapping one
 * starts SplashActivity with the sender as an offline message, which opens that chat.
 */
public class MessageManager {
    private static final String CHANNEL_ID = "im_message";
    private static final int NOTIFICATION_ID = 1001;
    private static final MessageManager instance = new MessageManager();

    public static MessageManager getInstance() {
        return instance;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showNotification(V2TIMMessage msg) {
        Context context = App.getInstance();
        NotificationManager manager = notificationManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O onward. Creating the same channel id again has no
            // further effect, so it is simply done on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "新消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String title = msg.getSender();
        // A message without a text element shows the placeholder text instead.
        String content = msg.getTextElem() != null ? msg.getTextElem().getText() : "[新消息]";

        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // makes the tap restart the task from the splash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            JSONObject entity = new JSONObject();
            // A group message opens the group chat, any other the chat with the sender.
            boolean group = !TextUtils.isEmpty(msg.getGroupID());
            // Gives chatType 2 for a group and 1 otherwise. In a group the group id also fills
            // sender and nickname; in a one-to-one chat the nickname is the sender.
            entity.put("chatType", group ? 2 : 1);
            entity.put("sender", group ? msg.getGroupID() : msg.getSender());
            entity.put("nickname", group ? msg.getGroupID() : title);
            entity.put("content", content);
            intent.putExtra("ext", new JSONObject().put("entity", entity).toString());
        } catch (JSONException e) {
            // Without the extra the tap still opens the app.
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap opens the newest message's chat. Android 12 and later require the
        // mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }

    public void cancelNotifications() {
        // cancelAll removes every notification this app has posted, not only the message
        // notification.
        notificationManager().cancelAll();
    }
}
