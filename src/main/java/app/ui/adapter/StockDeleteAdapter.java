/*
 * Lists Diagnosis entries in swipeable item_kufangs rows as the getIcd10Code value followed by the
 * diagnosis name; tapping the delete button in the swipe menu closes the menu and passes the item
 * and its bound position to the OnStockDeleteListener given at construction.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.Diagnosis;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class StockDeleteAdapter extends ListAdapter<Diagnosis> {

    private OnStockDeleteListener listener;

    public StockDeleteAdapter(OnStockDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<Diagnosis> createViewHolder(View itemView, int viewType) {
        return new StockDeleteHolder(itemView, listener);
    }

    /**
     * Receives the diagnosis to delete and the position captured when its row was last bound.
     */
    public interface OnStockDeleteListener {
        void onDeleteClick(Diagnosis diagnosis, int position);
    }

    private static class StockDeleteHolder extends BaseViewHolder<Diagnosis> {
        private TextView contentTv;

        private Button deleteBtn;
        private OnStockDeleteListener listener;
        private LinearLayout layoutRoot;
        private SwipeMenuLayout swipeLayout;

        @SuppressLint("WrongViewCast")
        public StockDeleteHolder(View itemView, OnStockDeleteListener listerner) {
            super(itemView);
            this.listener = listerner;
            contentTv = findView(R.id.contentTv);
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeLayout = findView(R.id.SwipeMenuLayout);
            layoutRoot = itemView.findViewById(R.id.layout);
        }

        @Override
        public void bindData(final Diagnosis data, final int position) {
            StringBuilder sb = new StringBuilder();
            // Code and name are separated by a fixed run of spaces, the same separator the other
            // item_kufangs adapters put between id and name; a null code shows as the text null.
            sb.append(data.getIcd10Code())
                    .append("       ").append(data.getDiagnosisName());
            contentTv.setText(sb);

            // A fresh animation is loaded and attached on each bind, so a recycled row replays it
            // at its next draw.
            swipeLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            // The menu is closed first; then the listener, if one is set, gets the item and the
            // position captured at this bind.
            deleteBtn.setOnClickListener(view -> {
                swipeLayout.quickClose();

                if (listener != null) {
                    listener.onDeleteClick(data, position);
                }
            });
        }
    }
}
