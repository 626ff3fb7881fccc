// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout (TUIKit, a source module no
// registry serves). One chat screen: title bar, message list and an input row. Sent messages are
// stored in the local IM (ConversationManagerKit) and listed; opening the chat marks it read.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final EditText input;
    private final Runnable refresher = () -> post(this::refresh);
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(context);
        input = new EditText(context);
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendInput());
        inputRow.addView(send);
        addView(inputRow);
    }

    /** Starts following the local IM; may be called again (each resume), it only refreshes then. */
    public void initDefault() {
        ConversationManagerKit.getInstance().addChangeListener(refresher);
        refresh();
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setTitle(chatInfo.getChatName());
        refresh();
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void exitChat() {
        ConversationManagerKit.getInstance().removeChangeListener(refresher);
        chatInfo = null;
    }

    private void sendInput() {
        String text = input.getText().toString().trim();
        if (chatInfo == null || TextUtils.isEmpty(text)) {
            return;
        }
        input.setText("");
        ConversationManagerKit.getInstance().sendMessage(chatInfo, text);
    }

    private void refresh() {
        if (chatInfo == null) {
            return;
        }
        ConversationManagerKit.getInstance().markRead(chatInfo.getId());
        messageLayout.setMessages(ConversationManagerKit.getInstance().getMessages(chatInfo.getId()));
    }
}
