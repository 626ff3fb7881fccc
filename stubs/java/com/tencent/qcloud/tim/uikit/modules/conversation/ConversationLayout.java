// Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout (TUIKit, a source
// module no registry serves). Title bar over the conversation list of the local IM
// (ConversationManagerKit), kept current while shown; pin and delete act on the store.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;
    private final Runnable refresher = () -> post(this::refresh);

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        titleBar.setTitle("会话");
        addView(titleBar);
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void initDefault() {
        ConversationManagerKit.getInstance().addChangeListener(refresher);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConversationManagerKit.getInstance().removeChangeListener(refresher);
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public void setConversationTop(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().setConversationTop(conversation, !conversation.isTop());
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(conversation);
    }

    private void refresh() {
        conversationList.setDataSource(ConversationManagerKit.getInstance().getConversations());
    }
}
