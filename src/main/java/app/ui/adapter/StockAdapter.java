/*
 * Shows plain entities in the same swipeable row layout as the storage-unit list, with a delete
 * action. The adapter hands its one listener to every holder. Each holder finds a text view, a
 * delete button and the swipe menu once. On each bind it sets the menu animation and wires the
 * delete button.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.PlainEntity;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class StockAdapter extends ListAdapter<PlainEntity> {

    private StockActionListener listener;

    public StockAdapter(StockActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<PlainEntity> createViewHolder(View view, int position) {
        return new StockViewHolder(view, listener);
    }


    private static class StockViewHolder extends BaseViewHolder<PlainEntity> {
        private Button deleteBtn;
        private TextView contentText;
        private SwipeMenuLayout swipeMenu;

        private StockActionListener listener;

        @SuppressLint("WrongViewCast")
        public StockViewHolder(View itemView, StockActionListener listener) {
            super(itemView);
            this.listener = listener;
            contentText = findView(R.id.contentTv);
            // These use the view's own findViewById, and the WrongViewCast suppression covers
            // their casts.
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeMenu = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(PlainEntity data, int position) {
            Context context = getContext();
            swipeMenu.setAnimation(AnimationUtils.loadAnimation(context, R.anim.zidian_anim));
            deleteBtn.setOnClickListener((v -> {
                // The menu closes first, whether or not a listener is set. The lambda captures
                // this bind's entity and position, and a later bind replaces it.
                swipeMenu.quickClose();
                if (listener != null) {
                    listener.onDeleteClick(data, position);
                }
            }));
        }
    }

    public interface StockActionListener {
        void onDeleteClick(PlainEntity data, int position);
    }
}
