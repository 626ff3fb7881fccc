/*
 * Provides SpareEntity rows in the item_kufangs swipe layout, with only a delete action. bindData
 * sets no text and no animation, so the content text shows whatever the layout defines. A tap on
 * the button closes the menu and passes the bound item and its position to the
 * OnDeleteOnlyListener. The adapter itself never changes its list.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

import app.clinic.model.SpareEntity;

/**
 * 只带删除按钮的侧滑菜单Adapter
 */
public class SwipeDeleteOnlyAdapter extends ListAdapter<SpareEntity> {
    /**
     * May be null; a tap then only closes the menu.
     */
    private OnDeleteOnlyListener listener;

    public interface OnDeleteOnlyListener {
        void onDeleteOnlyClick(SpareEntity item, int position);
    }

    public SwipeDeleteOnlyAdapter(OnDeleteOnlyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<SpareEntity> createViewHolder(View v, int viewType) {
        // The static holder receives the listener here because it cannot read the adapter's field.
        return new SwipeDeleteOnlyViewHolder(v, listener);
    }

    private static class SwipeDeleteOnlyViewHolder extends BaseViewHolder<SpareEntity> {
        private TextView contentText;
        private Button deleteButton;
        private SwipeMenuLayout swipeMenuLayout;
        private OnDeleteOnlyListener listener;

        @SuppressLint("WrongViewCast")
        public SwipeDeleteOnlyViewHolder(View itemView, OnDeleteOnlyListener listener) {
            super(itemView);
            this.listener = listener;
            contentText = findView(R.id.contentTv);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            swipeMenuLayout = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(SpareEntity item, int position) {
            // 删除按钮点击事件
            deleteButton.setOnClickListener(v -> {
                // The handler is replaced on each bind, so a recycled holder reports its current
                // item and the position captured at bind time.
                swipeMenuLayout.quickClose();
                if (listener != null) {
                    listener.onDeleteOnlyClick(item, position);
                }
            });
        }
    }
}
