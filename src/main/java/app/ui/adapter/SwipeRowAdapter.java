/*
 * Lists EmptyEntity items in swipe rows of item_kufangs, where a swipe shows a delete button. Each
 * holder keeps the SwipeRowListener handed down by the adapter. On a delete tap it closes the
 * swipe menu and then reports the item with its bind-time position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.EmptyEntity;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 右滑删除列表条目
 */
public class SwipeRowAdapter extends ListAdapter<EmptyEntity> {
    /**
     * Given to every holder the adapter creates; when it is null, a delete tap only closes the
     * menu.
     */
    private SwipeRowListener listener;

    public interface SwipeRowListener {
        void onDelete(EmptyEntity content, int position);
    }

    public SwipeRowAdapter(SwipeRowListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<EmptyEntity> createViewHolder(View itemView, int viewType) {
        return new SwipeRowViewHolder(itemView, listener);
    }

    private static class SwipeRowViewHolder extends BaseViewHolder<EmptyEntity> {
        private TextView contentTv;
        private Button deleteBtn;
        private SwipeMenuLayout swipeMenu;
        private SwipeRowListener listener;

        @SuppressLint("WrongViewCast")
        public SwipeRowViewHolder(View itemView, SwipeRowListener listener) {
            super(itemView);
            this.listener = listener;
            contentTv = findView(R.id.contentTv);
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeMenu = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(EmptyEntity content, int position) {
            // The zidian_anim animation is loaded again on each bind, so every rebound row gets
            // its own instance.
            swipeMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            this.deleteBtn.setOnClickListener(v -> {
                // The menu closes instantly before the listener runs, and the position reported is
                // the one from this bind.
                swipeMenu.quickClose();
                if (listener != null) {
                    listener.onDelete(content, position);
                }
            });
        }
    }
}
