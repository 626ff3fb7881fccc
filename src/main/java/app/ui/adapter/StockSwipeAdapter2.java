/*
 * Lists CountryInfo entries in swipe rows of item_kufangs, each showing the id padded to at least
 * two digits, nine spaces and the country name. A swipe shows a delete button. A tap on it closes
 * the menu and then passes the entry and its bound position to the StockDeleteListener given to
 * the adapter.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.CountryInfo;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 右滑删除列表条目
 */
public class StockSwipeAdapter2 extends ListAdapter<CountryInfo> {
    /**
     * Shared by every holder; when it is null, a delete tap only closes the menu.
     */
    private StockDeleteListener listener;

    public interface StockDeleteListener {
        void onDelete(CountryInfo content, int position);
    }

    public StockSwipeAdapter2(StockDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<CountryInfo> createViewHolder(View itemView, int viewType) {
        return new StockSwipeViewHolder(itemView, listener);
    }

    private static class StockSwipeViewHolder extends BaseViewHolder<CountryInfo> {
        private TextView contentTv;
        private Button deleteBtn;
        private SwipeMenuLayout swipeMenu;
        private StockDeleteListener listener;

        @SuppressLint("WrongViewCast")
        public StockSwipeViewHolder(View itemView, StockDeleteListener listener) {
            super(itemView);
            this.listener = listener;
            contentTv = findView(R.id.contentTv);
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeMenu = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(CountryInfo content, int position) {
            // The zidian_anim animation is loaded fresh for each bind.
            swipeMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            String id = String.valueOf(content.getCountryId());
            // Ids from 0 to 9 get a leading zero, so 7 becomes "07". Ids of 10 or more and
            // negative ids keep String.valueOf, so 123 stays "123" and -3 stays "-3".
            if ((content.getCountryId()<10&&content.getCountryId()>=0)) {
                id = "0"+content.getCountryId();
            }
            StringBuilder stringBuilder = new StringBuilder();
                    // For example, id 7 and name 中国 give "07         中国".
                    stringBuilder.append(id).append("         ")
                    .append(content.getCountryName());
            contentTv.setText(stringBuilder);
            deleteBtn.setOnClickListener(v -> {
                // The menu closes first, then the listener gets the entry and the position
                // captured at bind.
                swipeMenu.quickClose();
                if (listener != null) {
                    listener.onDelete(content, position);
                }
            });
        }
    }
}
