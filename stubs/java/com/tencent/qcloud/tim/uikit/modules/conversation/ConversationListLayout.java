// Stand-in for com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout (TUIKit, a
// source module no registry serves). The list of conversations: title, last message and unread
// count per row; taps and long presses go to the listeners with the row's ConversationInfo.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListLayout extends LinearLayout {
    private final List<ConversationInfo> data = new ArrayList<>();
    private final ListView listView;
    private final BaseAdapter adapter = new ConversationAdapter();

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        listView.setOnItemClickListener((parent, view, position, id) ->
                listener.onItemClick(view, position, data.get(position)));
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            listener.OnItemLongClick(view, position, data.get(position));
            return true;
        });
    }

    public void setDataSource(List<ConversationInfo> conversations) {
        data.clear();
        data.addAll(conversations);
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public ConversationInfo getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ConversationInfo info = data.get(position);
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            StringBuilder text = new StringBuilder();
            if (info.isTop()) {
                text.append("[置顶] ");
            }
            text.append(info.getTitle());
            if (info.getUnRead() > 0) {
                text.append(" (").append(info.getUnRead()).append(")");
            }
            if (info.getLastMessage() != null) {
                text.append('\n').append(info.getLastMessage().getText());
            }
            row.setText(text);
            return row;
        }
    }
}
