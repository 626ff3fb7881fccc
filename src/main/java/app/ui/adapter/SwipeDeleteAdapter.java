/*
 * Binds DiagnosisRecord rows to the item_kufangs swipe layout. Each row shows the record id, then
 * spaces, then the xiyi dinogist value. A tap on the delete button closes the swipe menu first and
 * then passes the item and its position to the OnDeleteListener from the constructor. The adapter
 * never changes its own list; removing the record is left to the listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

import app.clinic.model.DiagnosisRecord;

/**
 * 只带删除按钮的侧滑菜单Adapter
 */
public class SwipeDeleteAdapter extends ListAdapter<DiagnosisRecord> {
    /**
     * May be null; a tap then only closes the menu.
     */
    private OnDeleteListener listener;

    public interface OnDeleteListener {
        void onDeleteClick(DiagnosisRecord item, int position);
    }

    public SwipeDeleteAdapter(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<DiagnosisRecord> createViewHolder(View v, int viewType) {
        // The holder is a static nested class, so the adapter passes it the listener here.
        return new SwipeDeleteViewHolder(v, listener);
    }

    private static class SwipeDeleteViewHolder extends BaseViewHolder<DiagnosisRecord> {
        private TextView contentText;
        private Button deleteButton;
        private SwipeMenuLayout swipeMenuLayout;
        private OnDeleteListener listener;

        @SuppressLint("WrongViewCast")
        public SwipeDeleteViewHolder(View itemView, OnDeleteListener listener) {
            super(itemView);
            this.listener = listener;
            contentText = findView(R.id.contentTv);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            swipeMenuLayout = itemView.findViewById(R.id.SwipeMenuLayout);

        }

        @Override
        public void bindData(DiagnosisRecord item, int position) {
            // 设置侧滑动画
            swipeMenuLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));

            // The id is appended in its default string form, with no zero padding as in the pinci
            // adapters.
            StringBuilder content = new StringBuilder()
                    .append(item.getId())
                    .append("       ")
                    .append(item.getXiyiDinogist());
            contentText.setText(content);

            // 删除按钮点击事件
            deleteButton.setOnClickListener(v -> {
                // Closing the menu before notifying leaves it closed even if the listener changes
                // the list.
                swipeMenuLayout.quickClose();
                // The position was captured when the row was bound and may be out of date if the
                // list shifted without a rebind.
                if (listener != null) {
                    listener.onDeleteClick(item, position);
                }
            });
        }
    }
}
