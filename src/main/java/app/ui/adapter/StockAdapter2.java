/*
 * Lists JobTitleInfo items in swipeable item_kufangs rows that show a padded id and the job title
 * name; the delete button in each row's swipe menu closes the menu and reports the item and its
 * position to the OnItemDeleteListener given at construction.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.JobTitleInfo;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class StockAdapter2 extends ListAdapter<JobTitleInfo> {

    private OnItemDeleteListener listener;

    public StockAdapter2(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<JobTitleInfo> createViewHolder(View itemView, int viewType) {
        return new StockHolder(itemView, listener);
    }

    /**
     * Callback for a delete tap; the position is the one the row had when it was last bound.
     */
    public interface OnItemDeleteListener {
        void onDeleteClick(JobTitleInfo jobtitle, int position);
    }

    private static class StockHolder extends BaseViewHolder<JobTitleInfo> {
        private TextView contentTv;
        private Button deleteBtn;
        private OnItemDeleteListener listener;

        private SwipeMenuLayout swipeLayout;

        @SuppressLint("WrongViewCast")
        public StockHolder(View itemView, OnItemDeleteListener listerner) {
            super(itemView);
            this.listener = listerner;
            contentTv = findView(R.id.contentTv);
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeLayout = itemView.findViewById(R.id.SwipeMenuLayout);

        }

        @Override
        public void bindData(JobTitleInfo data, final int position) {

            String id = String.valueOf(data.getJobTitleId());

            // Ids 1 to 9 get a leading zero so they line up with two-digit ids: 7 becomes 07,
            // while 0, negative ids and 12 stay as written.
            if (data.getJobTitleId() < 10 && data.getJobTitleId() > 0) {
                id = "0" + data.getJobTitleId();
            }
            contentTv.setText(id + "       " + data.getJobTitleName());

            swipeLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            // The listener is reassigned on each bind, so a click captures the current item and
            // position; with a null listener the tap only closes the menu.
            deleteBtn.setOnClickListener((View.OnClickListener) (v -> {
                swipeLayout.quickClose();

                if (listener != null) {
                    listener.onDeleteClick(data, position);
                }
            }));


        }
    }
}
