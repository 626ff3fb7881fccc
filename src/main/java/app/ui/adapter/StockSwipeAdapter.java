/*
 * Lists CityInfo entries in item_kufangs rows that can be swiped open to reveal a delete button.
 * The adapter takes an OnDeleteListener in its constructor and passes it to every holder it
 * creates. Each bind sets the row text from the id and the name. It also installs a click handler
 * that closes the swipe menu and then reports the item and its position to the listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.CityInfo;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 库房字典列表，可侧滑删除
 * 布局：  item_kufangs.xml
 */
public class StockSwipeAdapter extends ListAdapter<CityInfo> {

    /**
     * May be null. Holders check it before calling, so with no listener a delete click only closes
     * the menu.
     */
    private OnDeleteListener listener;

    public StockSwipeAdapter(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        /**
         * Receives the item and the position as they were captured when the row was last bound.
         */
        void onDelete(CityInfo item, int position);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<CityInfo> createViewHolder(View itemView, int viewType) {
        return new StockViewHolder(itemView, listener);
    }

    private static class StockViewHolder extends BaseViewHolder<CityInfo> {

        private SwipeMenuLayout swipeMenu;
        private TextView contentText;
        private Button deleteButton;

        private OnDeleteListener listener;

        @SuppressLint("WrongViewCast")
        public StockViewHolder(View itemView, OnDeleteListener listener) {
            super(itemView);
            this.listener = listener;
            contentText = findView(R.id.contentTv);
            deleteButton = itemView.findViewById(R.id.btnDelete);   //   删除按钮
            swipeMenu = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(final CityInfo item, int position) {
            // A new animation is loaded from zidian_anim and attached on every bind, including
            // rebinds of recycled rows.
            swipeMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            String cityId = String.valueOf(item.getCityId());

            // Only ids 1 to 9 get a leading zero. An id of 0, a negative id or an id of 10 or more
            // keeps its String.valueOf form, so 0 stays "0" and 12 stays "12".
            if (item.getCityId() < 10 && item.getCityId() > 0) {
                cityId = "0" + item.getCityId();
            }

            // The id is appended, with a leading zero when it is 1 to 9, then spaces and the name.
            // For example, 5 and a name give "05", seven spaces, then the name.
            StringBuilder tempBuilder = new StringBuilder()
                    .append(cityId)
                    .append("       ").append(item.getCityName());

            // 显示内容
            contentText.setText(tempBuilder);
            // 删除
            deleteButton.setOnClickListener(v -> {
                // A new handler replaces the old one on each bind, so a recycled button reports
                // the item it currently shows. The menu closes first, whether or not a listener is
                // set.
                swipeMenu.quickClose();
                if (listener != null) {
                    listener.onDelete(item, position);
                }
            });
        }
    }
}
