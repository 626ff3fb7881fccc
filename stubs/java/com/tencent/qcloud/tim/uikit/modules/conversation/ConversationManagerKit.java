// Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit (TUIKit over
// the Tencent IM cloud, which can't be reached here). This is the local IM: conversations and their
// text messages kept in memory. Sending stores the message in its conversation; a received message
// (receiveMessage, the entry a transport would call) raises the conversation's unread count, tells
// the unread watchers and TUIKit's IM listeners; opening a chat reads it; conversations can be
// pinned (listed first) and deleted with their messages.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();

    private final Map<String, ConversationInfo> conversations = new LinkedHashMap<>();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();
    private final List<Runnable> changeListeners = new ArrayList<>();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public synchronized void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
    }

    public synchronized void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    public synchronized int getUnreadTotal() {
        int total = 0;
        for (ConversationInfo info : conversations.values()) {
            total += info.getUnRead();
        }
        return total;
    }

    /** Pinned conversations first, then the most recent message first. */
    public synchronized List<ConversationInfo> getConversations() {
        List<ConversationInfo> list = new ArrayList<>(conversations.values());
        // The map keeps the last updated conversation last, so reversed it breaks ties of the same second.
        Collections.reverse(list);
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(time(b), time(a));
        });
        return list;
    }

    private static long time(ConversationInfo info) {
        return info.getLastMessage() == null ? 0 : info.getLastMessage().getMsgTime();
    }

    public synchronized List<MessageInfo> getMessages(String conversationId) {
        List<MessageInfo> list = messages.get(conversationId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Stores a message the logged-in user sends in the chat. */
    public MessageInfo sendMessage(ChatInfo chat, String text) {
        MessageInfo message;
        synchronized (this) {
            ConversationInfo info = conversation(chat.getId(), chat.getChatName(), chat.getType() == 2);
            message = new MessageInfo(UUID.randomUUID().toString(), chat.getId(), TUIKit.getLoginUser(), text,
                    System.currentTimeMillis() / 1000, true);
            add(info, message);
        }
        changed();
        return message;
    }

    /** Stores a message received from fromUser in the conversation conversationId. */
    public MessageInfo receiveMessage(String conversationId, String title, boolean group, String fromUser, String text) {
        MessageInfo message;
        ConversationInfo info;
        synchronized (this) {
            info = conversation(conversationId, title, group);
            message = new MessageInfo(UUID.randomUUID().toString(), conversationId, fromUser, text,
                    System.currentTimeMillis() / 1000, false);
            add(info, message);
            info.setUnRead(info.getUnRead() + 1);
        }
        changed();
        TUIKit.notifyNewMessage(new V2TIMMessage(message.getId(), fromUser, group ? null : conversationId,
                group ? conversationId : null, message.getMsgTime(), text));
        return message;
    }

    /** The chat was opened: its messages count as read. */
    public void markRead(String conversationId) {
        synchronized (this) {
            ConversationInfo info = conversations.get(conversationId);
            if (info == null || info.getUnRead() == 0) {
                return;
            }
            info.setUnRead(0);
        }
        changed();
    }

    public void setConversationTop(ConversationInfo conversation, boolean top) {
        synchronized (this) {
            ConversationInfo info = conversations.get(conversation.getId());
            if (info != null) {
                info.setTop(top);
            }
            conversation.setTop(top);
        }
        changed();
    }

    public void deleteConversation(ConversationInfo conversation) {
        synchronized (this) {
            conversations.remove(conversation.getId());
            messages.remove(conversation.getId());
        }
        changed();
    }

    public void deleteMessage(MessageInfo message) {
        synchronized (this) {
            List<MessageInfo> list = messages.get(message.getConversationId());
            ConversationInfo info = conversations.get(message.getConversationId());
            if (list == null || !list.remove(message)) {
                return;
            }
            if (info != null) {
                info.setLastMessage(list.isEmpty() ? null : list.get(list.size() - 1));
            }
        }
        changed();
    }

    /** Views showing conversations or messages register to be refreshed on every change. */
    public synchronized void addChangeListener(Runnable listener) {
        if (!changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public synchronized void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private ConversationInfo conversation(String id, String title, boolean group) {
        ConversationInfo info = conversations.get(id);
        if (info == null) {
            info = new ConversationInfo(id, title != null ? title : id, group);
            conversations.put(id, info);
        }
        return info;
    }

    private void add(ConversationInfo info, MessageInfo message) {
        List<MessageInfo> list = messages.get(info.getId());
        if (list == null) {
            list = new ArrayList<>();
            messages.put(info.getId(), list);
        }
        list.add(message);
        info.setLastMessage(message);
        conversations.remove(info.getId());
        conversations.put(info.getId(), info);
    }

    private void changed() {
        List<Runnable> listeners;
        List<MessageUnreadWatcher> watchers;
        int unread;
        synchronized (this) {
            listeners = new ArrayList<>(changeListeners);
            watchers = new ArrayList<>(unreadWatchers);
            unread = getUnreadTotal();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
        for (MessageUnreadWatcher watcher : watchers) {
            watcher.updateUnread(unread);
        }
    }
}
