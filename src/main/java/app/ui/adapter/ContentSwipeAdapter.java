/*
 * Lists EmptyModel items in swipe rows of the item_kufangs layout, where a swipe shows a delete
 * button. Each holder keeps the ContentDeleteListener passed to the adapter. On a delete tap, the
 * holder closes the swipe menu first and then reports the item together with the position it was
 * bound at.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.model.EmptyModel;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 右滑删除列表条目
 */
public class ContentSwipeAdapter extends ListAdapter<EmptyModel> {
    /**
     * Passed to each holder at creation; when it is null, a delete tap only closes the menu.
     */
    private ContentDeleteListener listener;

    public interface ContentDeleteListener {
        void onDelete(EmptyModel item, int position);
    }

    public ContentSwipeAdapter(ContentDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<EmptyModel> createViewHolder(View itemView, int viewType) {
        return new ContentSwipeViewHolder(itemView, listener);
    }

    private static class ContentSwipeViewHolder extends BaseViewHolder<EmptyModel> {
        private TextView contentTv;
        private Button deleteBtn;
        private SwipeMenuLayout swipeMenu;
        private ContentDeleteListener listener;

        @SuppressLint("WrongViewCast")
        public ContentSwipeViewHolder(View itemView, ContentDeleteListener listener) {
            super(itemView);
            this.listener = listener;
            contentTv = findView(R.id.contentTv);
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeMenu = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(EmptyModel item, int position) {
            // The zidian_anim animation is loaded again on every bind, so each rebound row gets
            // its own animation instance on its swipe layout.
            swipeMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            deleteBtn.setOnClickListener(v -> {
                // The menu closes at once, before the listener runs, so the row is not left open
                // whatever the listener does to the list; the position is the one captured at bind
                // time.
                swipeMenu.quickClose();
                if (listener != null) {
                    listener.onDelete(item, position);
                }
            });
        }
    }
}
