/*
 * Shows one text row per AppConfig containing the app name, and attaches the zidian_anim animation
 * to that text on every bind. The holder reads its TextView from the view with the id named layout
 * in item_system_info.
 */
package app.ui.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.clinic.model.AppConfig;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 系统信息适配器
 *
 */
public class SystemInfoAdapter extends ListAdapter<AppConfig> {


    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_system_info;
    }

    @Override
    public BaseViewHolder<AppConfig> createViewHolder(View view, int viewType) {
        return new SystemInfoViewHolder(view);
    }

    public static class SystemInfoViewHolder extends BaseViewHolder<AppConfig> {
        private TextView info;

        public SystemInfoViewHolder(View itemView) {
            super(itemView);

            // The view with the id named layout must be a TextView in item_system_info for this
            // assignment to work at runtime.
            info = itemView.findViewById(R.id.layout);
        }

        @Override
        public void bindData(final AppConfig config, final int position){
            info.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zidian_anim));
            info.setText(config.getAppName());
        }
    }
}
