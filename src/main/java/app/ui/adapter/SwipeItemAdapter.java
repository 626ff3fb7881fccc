/*
 * Provides the same swipe-to-delete row as the storage list, here for CasePhoto items in the
 * item_kufangs layout. Each holder keeps the adapter's OnSwipeDeleteListener. On bind, the row
 * gets the zidian_anim animation and its delete button is pointed at the bound photo. Pressing
 * delete snaps the swipe menu shut first and then passes the photo and its bound position to the
 * listener, doing nothing further when the listener is null.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.CasePhoto;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 可侧滑删除的列表适配器
 *
 */
public class SwipeItemAdapter extends ListAdapter<CasePhoto> {
    private OnSwipeDeleteListener listener;

    public SwipeItemAdapter(OnSwipeDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<CasePhoto> createViewHolder(View view, int viewType) {
        return new SwipeItemViewHolder(view, listener);
    }

    public static interface OnSwipeDeleteListener {
        void onDelete(CasePhoto photo, int position);
    }

    private static class SwipeItemViewHolder extends BaseViewHolder<CasePhoto> {
        private TextView content;
        private Button delete;
        private SwipeMenuLayout swipeMenuLayout;
        private OnSwipeDeleteListener listener;

        @SuppressLint("WrongViewCast")
        public SwipeItemViewHolder(View itemView, OnSwipeDeleteListener listener) {
            super(itemView);
            this.listener = listener;

            // The view with the SwipeMenuLayout id is stored in a SwipeMenuLayout field, which
            // relies on the inflated view actually being that class; any other view type fails the
            // cast at runtime.
            content = findView(R.id.contentTv);
            delete = itemView.findViewById(R.id.btnDelete);
            swipeMenuLayout = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(final CasePhoto photo, final int position){
            // Loading the animation on each bind gives every bound row its own Animation instance.
            swipeMenuLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            // The handler captures the photo and position from this bind, so a recycled row
            // reports the item it shows now.
            delete.setOnClickListener(v -> {
                swipeMenuLayout.quickClose();
                if (listener != null)
                    listener.onDelete(photo, position);
            });
        }
    }
}
