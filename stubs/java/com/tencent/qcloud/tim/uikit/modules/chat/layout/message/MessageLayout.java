// Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout (TUIKit, a
// source module no registry serves). The list of a chat's messages: row 0 is a header, message i is
// row i + 1. Each row shows the avatar, sender and text (own messages on the right); a long press
// and an avatar tap go to the OnItemClickListener; showItemPopMenu offers 复制 and 删除.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends MessageLayoutUI {
    private final List<MessageInfo> data = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context), null, false);
        setAdapter(adapter);
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (onItemClickListener == null || position < 1) {
                return false;
            }
            onItemClickListener.onMessageLongClick(view, position, data.get(position - 1));
            return true;
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setMessages(List<MessageInfo> messages) {
        data.clear();
        data.addAll(messages);
        adapter.notifyDataSetChanged();
        setSelection(adapter.getCount());
    }

    /** Pop menu for the message at index (0-based in the message list), shown by the view. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction copy = new PopMenuAction();
        copy.setActionName("复制");
        copy.setActionClickListener((position, msg) -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("message", ((MessageInfo) msg).getText()));
            }
        });
        actions.add(copy);
        PopMenuAction delete = new PopMenuAction();
        delete.setActionName("删除");
        delete.setActionClickListener((position, msg) -> ConversationManagerKit.getInstance().deleteMessage((MessageInfo) msg));
        actions.add(delete);

        ListView menu = new ListView(getContext());
        PopDialogAdapter menuAdapter = new PopDialogAdapter();
        menu.setAdapter(menuAdapter);
        menuAdapter.setDataSource(actions);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        PopupWindow popup = PopWindowUtil.popupWindow(menu, this, location[0], location[1] + view.getHeight() / 2);
        menu.setOnItemClickListener((parent, itemView, pos, id) -> {
            actions.get(pos).getActionClickListener().onActionClick(index, messageInfo);
            popup.dismiss();
        });
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public MessageInfo getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            MessageInfo message = data.get(position);
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setGravity((message.isSelf() ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
            int pad = (int) (8 * density);
            row.setPadding(pad, pad, pad, pad);
            ImageView avatar = new ImageView(context);
            if (avatarResId != 0) {
                avatar.setImageResource(avatarResId);
            }
            avatar.setLayoutParams(new LinearLayout.LayoutParams((int) (avatarSize[0] * density), (int) (avatarSize[1] * density)));
            avatar.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position + 1, message);
                }
            });
            TextView text = new TextView(context);
            text.setPadding(pad, 0, pad, 0);
            text.setText(message.isSelf() ? message.getText() : message.getFromUser() + "：" + message.getText());
            if (message.isSelf()) {
                row.addView(text);
                row.addView(avatar);
            } else {
                row.addView(avatar);
                row.addView(text);
            }
            return row;
        }
    }
}
