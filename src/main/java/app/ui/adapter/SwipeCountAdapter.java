/*
 * Lists Province entries in swipeable item_kufangs rows as a padded province id and name,
 * replaying zidian_anim on each bind; the delete button closes the swipe menu and forwards the
 * item and its bound position to the OnSwipeCountDeleteListener given at construction.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.Province;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class SwipeCountAdapter extends ListAdapter<Province> {

    private OnSwipeCountDeleteListener listener;

    public SwipeCountAdapter(OnSwipeCountDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<Province> createViewHolder(View itemView, int viewType) {
        return new SwipeCountHolder(itemView, listener);
    }

    /**
     * Delete callback; the position comes from the row's last bind and is not looked up at click
     * time.
     */
    public interface OnSwipeCountDeleteListener {
        void onDeleteClick(Province province, int position);
    }

    private static class SwipeCountHolder extends BaseViewHolder<Province> {
        private TextView contentTv;
        private Button deleteBtn;
        private OnSwipeCountDeleteListener listener;

        private SwipeMenuLayout swipeLayout;

        @SuppressLint("WrongViewCast")
        public SwipeCountHolder(View itemView, OnSwipeCountDeleteListener listerner) {
            super(itemView);
            this.listener = listerner;
            contentTv = findView(R.id.contentTv);
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeLayout = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(final Province data, final int position) {
            swipeLayout.setAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.zidian_anim));
            String id = String.valueOf(data.getProvinceId());
            // Only ids 1 to 9 are padded: 3 becomes 03, while 0, negative ids and 15 are shown
            // unchanged.
            if (data.getProvinceId() < 10 && data.getProvinceId() > 0) {
                id = "0"+ data.getProvinceId();
            }

            // The fixed run of spaces separates id and name, as in the job title rows.
            contentTv.setText(id + "       " + data.getProvinceName());

            // Rebinding replaces the click listener so that it tracks the current item; without a
            // listener the tap just closes the menu.
            deleteBtn.setOnClickListener((View.OnClickListener) (v -> {
                swipeLayout.quickClose();

                if (listener != null) {
                    listener.onDeleteClick(data, position);
                }
            }));


        }
    }
}
