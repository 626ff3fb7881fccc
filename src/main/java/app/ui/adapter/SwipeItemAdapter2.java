/*
 * Lists VoucherInfo rows in the item_kufangs swipe layout. Each row shows the voucher id,
 * zero-padded for 0 to 9, followed by spaces and the voucher name. A tap on the button closes the
 * swipe menu and passes the item and its position to OnSwipeItemClickListener.onItemClick. Any
 * removal from the list is left to the listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.VoucherInfo;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 只带删除按钮的侧滑菜单Adapter
 */
public class SwipeItemAdapter2 extends ListAdapter<VoucherInfo> {
    /**
     * May be null; a tap then only closes the menu.
     */
    private OnSwipeItemClickListener listener;

    public interface OnSwipeItemClickListener {
        void onItemClick(VoucherInfo item, int position);
    }

    public SwipeItemAdapter2(OnSwipeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<VoucherInfo> createViewHolder(View v, int viewType) {
        // The listener is handed to each static holder because the holder cannot reach this field.
        return new SwipeItemViewHolder(v, listener);
    }

    private static class SwipeItemViewHolder extends BaseViewHolder<VoucherInfo> {
        private TextView contentText;
        private Button deleteButton;
        private SwipeMenuLayout swipeMenuLayout;
        private OnSwipeItemClickListener listener;

        @SuppressLint("WrongViewCast")
        public SwipeItemViewHolder(View itemView, OnSwipeItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            contentText = findView(R.id.contentTv);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            swipeMenuLayout = itemView.findViewById(R.id.SwipeMenuLayout);

        }

        @Override
        public void bindData(VoucherInfo item, int position) {
            // 设置侧滑动画
            swipeMenuLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            String displayId;
            // This range includes 0, unlike the pinci check in SwipeCallAdapter. For example, 0
            // becomes "00" and 5 becomes "05", while 10 and negative ids such as -3 print
            // unchanged.
            if (item.getVoucherId() < 10 && item.getVoucherId() >= 0) {
                displayId = "0" + item.getVoucherId();
            } else {
                displayId = String.valueOf(item.getVoucherId());
            }

            StringBuilder content = new StringBuilder()
                    .append(displayId)
                    .append("       ")
                    .append(item.getVoucherName());
            contentText.setText(content);

            // 删除按钮点击事件
            deleteButton.setOnClickListener(v -> {
                // Set on each bind, so a recycled row reports its current voucher and the position
                // captured at that bind.
                swipeMenuLayout.quickClose();
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
        }
    }
}
