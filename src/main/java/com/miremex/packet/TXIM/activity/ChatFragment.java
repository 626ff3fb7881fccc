/*
 * Fragment that shows one chat through TUIKit's ChatLayout, configured from a serializable
 * ChatInfo stored in its arguments under "chatInfo". The view is inflated in onCreateView, but the
 * layout is set up only in onResume, after the ChatInfo has been read. If the ChatInfo is missing,
 * nothing is set up. Pausing stops audio playback, and destroying the fragment exits the chat if
 * the layout was ever created.
 */
package com.miremex.packet.TXIM.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.packet.R;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatFragment extends BaseFragment {
    private  View rootView;
    private ChatLayout chatLayout;
    private TitleBarLayout titleBar;
    private ChatInfo chatInfo;


    private void initView() {
        chatLayout = rootView.findViewById(R.id.chat_layout);
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);
        MessageLayoutUI mMessageLayout = chatLayout.getMessageLayout();
        mMessageLayout.setAvatar(R.drawable.ic_default_user);
        mMessageLayout.setAvatarSize(new int[]{48, 48});

        titleBar = chatLayout.getTitleBar();
        // The back button on the title bar closes the hosting activity, not just this fragment.
        titleBar.setOnLeftClickListener(v -> getActivity().finish());
        // Type 1 is what ConversationFragment's openChat assigns to conversations that are not
        // groups.
        if (chatInfo.getType() == 1) {
            titleBar.setOnRightClickListener(v -> {
            });
        }
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // A null message has no sender, so the icon click is ignored.
                if (null == messageInfo) {
                    return;
                }
                ChatInfo chatInfo1 = new ChatInfo();
                chatInfo1.setId(messageInfo.getFromUser());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // chatLayout stays null if the fragment never resumed with a ChatInfo, and exitChat is
        // skipped in that case.
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is read on every resume, so initView runs again each time the fragment returns to
        // the foreground.
        chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (chatInfo == null) {
            return;
        }
        initView();
    }

}
