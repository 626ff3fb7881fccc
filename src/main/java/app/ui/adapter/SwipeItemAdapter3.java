/*
 * Swipeable item_kufangs rows for PlainBean items: binding only replays zidian_anim and wires the
 * delete button, whose tap closes the swipe menu and passes the item and its bound position to the
 * OnSwipeItemDeleteListener given at construction. No text is written to the row's content view.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.PlainBean;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class SwipeItemAdapter3 extends ListAdapter<PlainBean> {
    private OnSwipeItemDeleteListener listener;

    public SwipeItemAdapter3(OnSwipeItemDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<PlainBean> createViewHolder(View itemView, int viewType) {
        return new SwipeItemHolder(itemView, listener);
    }

    /**
     * Delete callback that receives the bean and the position captured when its row was last
     * bound.
     */
    public interface OnSwipeItemDeleteListener {
        void onDeleteClick(PlainBean bean, int position);
    }

    private static class SwipeItemHolder extends BaseViewHolder<PlainBean> {
        private TextView contentTv;
        private Button deleteBtn;
        private OnSwipeItemDeleteListener listener;

        private SwipeMenuLayout swipeLayout;

        @SuppressLint("WrongViewCast")
        public SwipeItemHolder(View itemView, OnSwipeItemDeleteListener listerner) {
            super(itemView);
            this.listener = listerner;
            contentTv = findView(R.id.contentTv);
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeLayout = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(final PlainBean data, final int position) {
            // A new animation is attached on each bind, so rows replay it whenever they are
            // recycled into view.
            swipeLayout.setAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.zidian_anim));
            // The menu is closed first; with a null listener the tap does nothing else.
            deleteBtn.setOnClickListener(view -> {
                swipeLayout.quickClose();

                if (listener != null) {
                    listener.onDeleteClick(data, position);
                }
            });

        }
    }
}
