/*
 * Fragment that lists conversations through TUIKit's ConversationLayout. Tapping an item opens
 * ChatActivity with a ChatInfo built from that conversation, and a long press shows a popup menu
 * to put it on top, take it off the top, or delete it. initView, called from onCreateView, wires
 * both callbacks and fills popMenuActions, the shared list that the popup's adapter and its click
 * handler both index by position. Each time the menu opens, the top action's label is switched to
 * match the conversation's current state, so one action object serves both cases.
 */
package com.miremex.packet.TXIM.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.miremex.packet.R;
import com.miremex.packet.app.App;
import com.miremex.packet.ui.fragment.TitleBarFragment;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Fragment继承自TitleBarFragment
 */
public class ConversationFragment extends TitleBarFragment {
    private View rootView;
    private ConversationLayout conversationLayout;
    private ListView popMenuListView;
    /**
     * Holds the most recently shown menu window; item clicks dismiss whatever window this field
     * holds.
     */
    private PopupWindow popupWindow;
    private PopDialogAdapter popDialogAdapter;
    /**
     * Holds the menu actions in display order; a clicked row's position indexes straight into this
     * list, so the adapter must be given this same list.
     */
    private List<PopMenuAction> popMenuActions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.conversation_activity, container, false);
        // initView needs rootView to be assigned first, because it looks up the conversation
        // layout inside it.
        initView();
        return rootView;
    }

    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected void loadData() {
    }

    private void initView() {
        conversationLayout = rootView.findViewById(R.id.conversation_layout);
        conversationLayout.initDefault();

        //设置点击会话事件回调
        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                openChat(conversationInfo);
            }
        });
        //设置长按会话事件回调
        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                showPopMenuForView(view, position, conversationInfo);
            }
        });
        initTitleBar();
        initPopMenuActions();
    }

    /**
     * 显示长按会话item弹框
     */
    private void showPopMenu(final int position, final ConversationInfo conversation, float x, float y) {
        // With no actions there is nothing to show, so no window is created.
        if (popMenuActions == null || popMenuActions.size() == 0) {
            return;
        }
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        popMenuListView = popView.findViewById(R.id.pop_menu_list);
        popMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is the clicked row, which matches the action's index because the adapter was
                // given popMenuActions in the same order.
                PopMenuAction ac = popMenuActions.get(pos);
                if (ac.getActionClickListener() != null) {
                    ac.getActionClickListener().onActionClick(position, conversation);
                }
                // The window closes after any row click, whether or not the action had a listener.
                popupWindow.dismiss();
            }
        });

        //给菜单列表项赋值
        for (int p = 0; p < popMenuActions.size(); p++) {
            PopMenuAction ac = popMenuActions.get(p);
            // Example: for a conversation on top, "置顶聊天" becomes "取消置顶", and opening the menu
            // later on one not on top turns it back. The rename changes the shared action object,
            // so it carries over to later menus.
            if (conversation.isTop()) {
                if (ac.getActionName().equals("置顶聊天")) {
                    ac.setActionName("取消置顶");
                }
            } else {
                if (ac.getActionName().equals("取消置顶")) {
                    ac.setActionName("置顶聊天");
                }
            }
        }
        // A fresh adapter is made for each menu, because every popup inflates its own list view.
        popDialogAdapter = new PopDialogAdapter();
        popMenuListView.setAdapter(popDialogAdapter);
        popDialogAdapter.setDataSource(popMenuActions);

        // x and y are truncated to int offsets, measured relative to the anchor's parent just as
        // getX and getY are.
        final PopupWindow shownWindow = PopWindowUtil.popupWindow(popView, rootView, (int) x, (int) y);
        popupWindow = shownWindow;
        //10s后自动消失
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                shownWindow.dismiss();
            }
        }, 10 * 1000);
    }

    /**
     * 显示指定会话item的pop menu
     */
    private void showPopMenuForView(View anchorView, int position, ConversationInfo conversation) {
        // Example: a row at y=200 with height 80 anchors the menu at y=240, the row's vertical
        // middle.
        showPopMenu(position, conversation, anchorView.getX(), anchorView.getY() + anchorView.getHeight() / 2);
    }

    private void openChat(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Groups become type 2 and all other conversations type 1, and ChatFragment sets up its
        // title-bar right click only for type 1.
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(App.getInstance(), ChatActivity.class);
        // The key matches the one ChatFragment reads from its arguments.
        intent.putExtra("chatInfo", chatInfo);
        // The activity is started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    /**
     * 添加长按会话item菜单项
     */
    private void initPopMenuActions() {
        List<PopMenuAction> actions = new ArrayList<>();

        PopMenuAction action = new PopMenuAction();
        action.setActionName("置顶聊天");
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // This one call serves both putting on top and taking off the top; only the label
                // shown for the action changes.
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(action);

        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName("删除聊天");
        actions.add(action);

        // The list is cleared first, so a repeated initView replaces the menu entries instead of
        // duplicating them.
        popMenuActions.clear();
        popMenuActions.addAll(actions);
    }

    /**
     * 配置标题栏信息
     */
    private void initTitleBar() {
        //设置右键响应事件
        conversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

}
