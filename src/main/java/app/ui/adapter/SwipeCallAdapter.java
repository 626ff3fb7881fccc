/*
 * Lists FrequencyItem rows in the item_kufangs layout, which holds a content text, a delete button
 * and a SwipeMenuLayout. Each row shows the pinci id, zero-padded for 1 to 9, followed by spaces
 * and the item name. A tap on the button closes the swipe menu and passes the item and its
 * position to the OnCallItemClickListener given to the constructor. This adapter never removes the
 * item itself; that is left to the listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.FrequencyItem;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class SwipeCallAdapter extends ListAdapter<FrequencyItem> {
    /**
     * May be null; a button tap then only closes the menu.
     */
    private OnCallItemClickListener listener;

    public interface OnCallItemClickListener {
        void onCallItemClick(FrequencyItem item, int position);
    }

    public SwipeCallAdapter(OnCallItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<FrequencyItem> createViewHolder(View v, int viewType) {
        // The holder is a static nested class and cannot read the adapter's field, so the listener
        // is passed in here.
        return new SwipeCallViewHolder(v, listener);
    }

    private static class SwipeCallViewHolder extends BaseViewHolder<FrequencyItem> {
        private TextView contentText;
        private Button deleteButton;
        private SwipeMenuLayout swipeMenuLayout;
        private OnCallItemClickListener listener;

        @SuppressLint("WrongViewCast")
        public SwipeCallViewHolder(View itemView, OnCallItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            contentText = findView(R.id.contentTv);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            swipeMenuLayout = itemView.findViewById(R.id.SwipeMenuLayout);

        }

        @Override
        public void bindData(FrequencyItem item, int position) {
            // 设置侧滑动画
            swipeMenuLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            // Only ids 1 to 9 get a leading zero. For example, 7 becomes "07", while 12 stays
            // "12", and 0 and negative ids print unchanged.
            String displayId;
            if (item.getPinciId() < 10 && item.getPinciId() > 0) {
                displayId = "0" + item.getPinciId();

            } else {
                displayId = String.valueOf(item.getPinciId());
            }

            StringBuilder content = new StringBuilder()
                    .append(displayId)
                    .append("       ")
                    .append(item.getItemName());
            contentText.setText(content);

            // 删除按钮点击事件
            deleteButton.setOnClickListener(v -> {
                // The click handler is replaced on each bind, so a recycled holder reports the
                // item it currently shows. The position is the one captured at bind time.
                swipeMenuLayout.quickClose();
                if (listener != null) {
                    listener.onCallItemClick(item, position);
                }
            });
        }
    }
}
