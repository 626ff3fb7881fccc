/*
 * Shows storage units as swipeable rows with a delete action. The adapter passes its one listener
 * to every holder. Each holder finds a text view, a delete button and the swipe menu layout once.
 * On each bind it writes the unit id and name, sets an animation on the menu and wires the delete
 * button.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.UnitInfo;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 库房Adapter
 */
public class KufangAdapter extends ListAdapter<UnitInfo> {

    private ItemActionListener itemListener;

    public KufangAdapter(ItemActionListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<UnitInfo> createViewHolder(View view, int position) {
        return new KufangViewHolder(view, itemListener);
    }


    private static class KufangViewHolder extends BaseViewHolder<UnitInfo> {

        private Button deleteBtn;
        private TextView contentText;
        private SwipeMenuLayout swipeMenu;

        private ItemActionListener listener;

        @SuppressLint("WrongViewCast")
        public KufangViewHolder(View itemView, ItemActionListener listener) {
            super(itemView);
            this.listener = listener;
            contentText = findView(R.id.contentTv);
            // These two use the view's own findViewById, and the WrongViewCast suppression on the
            // constructor silences lint about their casts.
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeMenu = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(UnitInfo info, int position) {
            Context context = getContext();
            // The animation is loaded and set anew on every bind, not once per holder.
            swipeMenu.setAnimation(AnimationUtils.loadAnimation(context, R.anim.zidian_anim));
            StringBuilder builder = new StringBuilder();
            // Id and name are split by seven spaces, so id 01 with name Main displays as "01
            // Main".
            builder.append(info.getUnitId())
                    .append("       ")
                    .append(info.getUnitName());
            contentText.setText(builder);

            deleteBtn.setOnClickListener((v -> {
                // The menu is closed before the callback, and whether or not a listener exists, so
                // it closes even when no listener is set.
                swipeMenu.quickClose();
                if (listener != null) {
                    listener.onDeleteClick(info, position);
                }
            }));
        }

    }

    public interface ItemActionListener {
        void onDeleteClick(UnitInfo info, int position);
    }

}
