/*
 * Binds DosageMethod rows to the item_kufangs swipe layout. Each row shows the jianfa id and name
 * joined by spaces. A tap on the button closes the menu and then passes the item and its position
 * to OnRecordClickListener.onRecordClick. Any change to the list is left to the listener.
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

import app.clinic.model.DosageMethod;

/**
 * 侧滑菜单Adapter
 */
public class SwipeRecordAdapter extends ListAdapter<DosageMethod> {
    /**
     * May be null; a tap then only closes the menu.
     */
    private OnRecordClickListener listener;

    public interface OnRecordClickListener {
        void onRecordClick(DosageMethod item, int position);
    }

    public SwipeRecordAdapter(OnRecordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<DosageMethod> createViewHolder(View v, int viewType) {
        // The static holder receives the listener here because it cannot read the adapter's field.
        return new SwipeRecordViewHolder(v, listener);
    }

    private static class SwipeRecordViewHolder extends BaseViewHolder<DosageMethod> {
        private TextView contentText;
        private Button deleteButton;
        private SwipeMenuLayout swipeMenuLayout;
        private OnRecordClickListener listener;

        @SuppressLint("WrongViewCast")
        public SwipeRecordViewHolder(View itemView, OnRecordClickListener listener) {
            super(itemView);
            this.listener = listener;
            contentText = findView(R.id.contentTv);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            swipeMenuLayout = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(DosageMethod item, int position) {
            // Plain concatenation with no zero padding, so id 5 prints as "5". A null name prints
            // as "null".
            contentText.setText(item.getJianfaId() + "       " + item.getJianfaName());

            // 设置侧滑动画
            swipeMenuLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            // 删除按钮点击事件
            deleteButton.setOnClickListener(v -> {
                // 收回菜单
                swipeMenuLayout.quickClose();
                // The item and position are those captured by this bind, so a recycled holder
                // never reports an earlier row.
                if (listener != null) {
                    listener.onRecordClick(item, position);
                }
            });
        }
    }
}
