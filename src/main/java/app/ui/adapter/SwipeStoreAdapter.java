/*
 * Provides ExtraEntity rows in the item_kufangs swipe layout. bindData sets only the slide
 * animation and the button handler and writes no text, so the content text shows the layout's own
 * text. A tap on the button closes the menu and passes the item and its position to
 * OnStoreItemClickListener. The adapter never changes its list.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.ExtraEntity;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class SwipeStoreAdapter extends ListAdapter<ExtraEntity> {
    /**
     * May be null; a tap then only closes the menu.
     */
    private OnStoreItemClickListener listener;

    public interface OnStoreItemClickListener {
        void onStoreItemClick(ExtraEntity item, int position);
    }

    public SwipeStoreAdapter(OnStoreItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<ExtraEntity> createViewHolder(View v, int viewType) {
        // The holder is static, so it gets the listener through its constructor.
        return new SwipeStoreViewHolder(v, listener);
    }

    private static class SwipeStoreViewHolder extends BaseViewHolder<ExtraEntity> {
        private TextView contentText;
        private Button deleteButton;
        private SwipeMenuLayout swipeMenuLayout;
        private OnStoreItemClickListener listener;

        @SuppressLint("WrongViewCast")
        public SwipeStoreViewHolder(View itemView, OnStoreItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            contentText = findView(R.id.contentTv);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            swipeMenuLayout = itemView.findViewById(R.id.SwipeMenuLayout);

        }

        @Override
        public void bindData(ExtraEntity item, int position) {
            // 设置侧滑动画
            swipeMenuLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            // 删除按钮点击事件
            deleteButton.setOnClickListener(v -> {
                // The handler is rebound on each bind, so a tap reports the row's current item and
                // the position captured at bind time.
                swipeMenuLayout.quickClose();
                if (listener != null) {
                    listener.onStoreItemClick(item, position);
                }
            });
        }
    }
}
