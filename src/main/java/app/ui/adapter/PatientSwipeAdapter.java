/*
 * Lists RoleInfo entries in swipe rows of item_kufangs, each showing the role id and name, with a
 * delete button shown by swiping. A delete tap closes the menu and then passes the role and its
 * bound position to the PatientDeleteListener the adapter was built with. Every holder shares that
 * one listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.RoleInfo;

import com.miremex.packet.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 右滑删除列表条目
 */
public class PatientSwipeAdapter extends ListAdapter<RoleInfo> {
    /**
     * Passed to each holder; when it is null, a delete tap only closes the menu.
     */
    private PatientDeleteListener listener;

    public interface PatientDeleteListener {
        void onDelete(RoleInfo content, int position);
    }

    public PatientSwipeAdapter(PatientDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufangs;
    }

    @Override
    public BaseViewHolder<RoleInfo> createViewHolder(View itemView, int viewType) {
        return new PatientSwipeViewHolder(itemView, listener);
    }

    private static class PatientSwipeViewHolder extends BaseViewHolder<RoleInfo> {
        private TextView contentTv;
        private Button deleteBtn;
        private SwipeMenuLayout swipeMenu;
        private PatientDeleteListener listener;

        @SuppressLint("WrongViewCast")
        public PatientSwipeViewHolder(View itemView, PatientDeleteListener listener) {
            super(itemView);
            this.listener = listener;
            contentTv = findView(R.id.contentTv);
            deleteBtn = itemView.findViewById(R.id.btnDelete);
            swipeMenu = itemView.findViewById(R.id.SwipeMenuLayout);
        }

        @Override
        public void bindData(RoleInfo content, int position) {
            // The zidian_anim animation is loaded fresh on each bind and attached to the swipe
            // layout.
            swipeMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            StringBuilder builder= new StringBuilder();
                   // The id, seven spaces, then the name; for example, id 3 and name 管理员 give "3
                   // 管理员". The id is not padded here, unlike in StockSwipeAdapter2.
                   builder
                    .append(content.getRoleId())
                    .append("       ")
                    .append(content.getRoleName());
            contentTv.setText(builder);
            deleteBtn.setOnClickListener(v -> {
                // The menu closes immediately, before the listener is told about the role and the
                // bind-time position.
                swipeMenu.quickClose();
                if (listener != null) {
                    listener.onDelete(content, position);
                }
            });
        }
    }
}
