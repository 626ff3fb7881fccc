/*
 * Swipeable item_kufangs rows for ConsultationItem entries, striped white and light grey by
 * position; the delete button in the swipe menu closes it and reports the item and its bound
 * position to the OnSwipeStockDeleteListener given at construction. Binding sets no text on the
 * row.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.ConsultationItem;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class SwipeStockAdapter extends ListAdapter<ConsultationItem> {

    private OnSwipeStockDeleteListener listener;

    public SwipeStockAdapter(OnSwipeStockDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<ConsultationItem> createViewHolder(View itemView, int viewType) {
        return new SwipeStockHolder(itemView, listener);
    }

    /**
     * Delete callback; the position comes from the row's last bind.
     */
    public interface OnSwipeStockDeleteListener {
        void onDeleteClick(ConsultationItem consultationItem, int position);
    }

    private static class SwipeStockHolder extends BaseViewHolder<ConsultationItem> {
        private TextView contentTv;
        private Button deleteBtn;
        private OnSwipeStockDeleteListener listener;

        private SwipeMenuLayout swipeLayout;

        @SuppressLint("WrongViewCast")
        public SwipeStockHolder(View itemView, OnSwipeStockDeleteListener listerner) {
            super(itemView);
            this.listener = listerner;
            contentTv = findView(R.id.contentTv);
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeLayout = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(final ConsultationItem data, final int position) {

            // Even positions are white and odd ones light grey: row 6 gives #FFFFFF and row 7
            // gives #F1F1F1. The colour is set on every bind, so recycled rows take the colour of
            // their new position.
            swipeLayout.setBackgroundColor(Color.parseColor(position % 2 ==0? "#FFFFFF" : "#F1F1F1"));

            // The listener is replaced on each bind so it refers to the current item; with a null
            // listener, tapping only closes the menu.
            deleteBtn.setOnClickListener((View.OnClickListener) (v -> {
                swipeLayout.quickClose();

                if (listener != null) {
                    listener.onDeleteClick(data, position);
                }
            }));


        }
    }
}
