/*
 * Shows a swipe-to-delete list of EmptyStub items in the item_kufangs layout, where each row is a
 * SwipeMenuLayout with a delete button. The adapter hands its OnStorageDeleteListener to every
 * holder. bindData attaches the row's animation and wires the delete button, which closes the
 * swipe menu and then reports the item and its bound position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.EmptyStub;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 可侧滑删除的列表适配器
 *
 */
public class StorageItemAdapter extends ListAdapter<EmptyStub> {
    private OnStorageDeleteListener listener;

    public StorageItemAdapter(OnStorageDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<EmptyStub> createViewHolder(View view, int viewType) {
        return new StorageItemViewHolder(view, listener);
    }

    /**
     * The position passed here is the one captured when the row was last bound.
     */
    public static interface OnStorageDeleteListener {
        void onDelete(EmptyStub stub, int position);
    }

    private static class StorageItemViewHolder extends BaseViewHolder<EmptyStub> {
        private TextView content;
        private Button delete;
        private SwipeMenuLayout swipe;
        private OnStorageDeleteListener listener;

        @SuppressLint("WrongViewCast")
        public StorageItemViewHolder(View itemView, OnStorageDeleteListener listener) {
            super(itemView);
            this.listener = listener;

            content = findView(R.id.contentTv);
            delete = itemView.findViewById(R.id.btnDelete);
            swipe = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(final EmptyStub stub, final int position){
            // A new Animation is loaded from zidian_anim and attached to the swipe layout on every
            // bind, so recycled rows get it again.
            swipe.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            delete.setOnClickListener(v -> {
                // quickClose shuts the open menu immediately, before the listener runs.
                swipe.quickClose();
                if (listener != null)
                    listener.onDelete(stub, position);
            });
        }
    }
}
