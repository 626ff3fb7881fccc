/*
 * Binds SettlementSummary items into menu rows for a ListAdapter. A flag set through
 * setSecondLevel picks between two row layouts, and a private view holder fills each row's name,
 * icon and, when the layout has one, its description.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.SettlementSummary;

import com.miremex.packet.R;
import com.miremex.packet.util.ImageLoadUtils;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class MenuAdapter extends ListAdapter<SettlementSummary> {

    private boolean isVar;

    /**
     * Returns the adapter itself so the call can be chained after construction; the flag is read
     * again on every getLayoutRes call.
     */
    public MenuAdapter setSecondLevel(boolean isVar) {
        this.isVar = isVar;
        return this;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return isVar ? R.layout.item_menu_second : R.layout.item_menu;
    }

    @Override
    public BaseViewHolder<SettlementSummary> createViewHolder(View root, int viewType) {
        return new MenuViewHolder(root);
    }

    private static class MenuViewHolder extends BaseViewHolder<SettlementSummary> {

        private TextView name;
        private TextView desc;
        private ImageView icon;

        MenuViewHolder(View root) {
            super(root);
            name = findView(R.id.menu_name_tv);
            desc = findView(R.id.menu_desc_tv);
            icon = findView(R.id.menu_icon_iv);
        }

        @Override
        public void bindData(SettlementSummary item, int position) {
            name.setText(item.getMenuName());
            // TextUtils.isEmpty treats null and "" alike, so either one shows the bundled default
            // icon instead of starting a remote image load.
            if (TextUtils.isEmpty(item.getPicPath())) {
                icon.setImageResource(R.drawable.ic_default);
            } else {
                ImageLoadUtils.loadImage(item.getPicPath(), icon);
            }
            // The null check lets a row layout that yields no description view still bind its name
            // and icon.
            if (desc != null) {
                desc.setText(item.getRemark());
            }
        }
    }
}
