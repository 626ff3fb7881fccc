/*
 * Binds each ConfigEntry to a row of the item_config layout, showing its code, its value and its
 * remark, and passes taps on the row's modify button to the ConfigModifyListener given to the
 * constructor. The adapter keeps that one listener and hands it to every view holder it creates,
 * so all rows report to the same callback with the entry they currently show.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.ConfigEntry;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 配置列表Adapter
 * 功能：展示配置项（编码、值、说明）+ 修改按钮
 */
public class ConfigAdapter extends ListAdapter<ConfigEntry> {
    /**
     * Shared by every row this adapter creates; when it is null, modify taps do nothing.
     */
    private ConfigModifyListener listener;

    /**
     * 修改配置回调接口
     */
    public interface ConfigModifyListener {
        void onModify(ConfigEntry config);
    }

    public ConfigAdapter(ConfigModifyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_config; // 布局文件需包含：名称、值、说明、修改按钮
    }

    @Override
    public BaseViewHolder<ConfigEntry> createViewHolder(View itemView, int viewType) {
        return new ConfigViewHolder(itemView, listener);
    }

    private static class ConfigViewHolder extends BaseViewHolder<ConfigEntry> {
        private ConfigModifyListener listener;
        private TextView nameTv, valueTv, remarkTv;
        private Button modifyBtn;

        public ConfigViewHolder(View itemView, ConfigModifyListener listener) {
            super(itemView);
            this.listener = listener;
            nameTv = itemView.findViewById(R.id.name_tv);
            valueTv = itemView.findViewById(R.id.value_tv);
            remarkTv = itemView.findViewById(R.id.remark_tv);
            modifyBtn = itemView.findViewById(R.id.modify_btn);
            // Made visible once per holder, whatever visibility the layout declares for the remark
            // view.
            remarkTv.setVisibility(View.VISIBLE);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(ConfigEntry config, int position) {
            nameTv.setText(config.getConfigCode());
            // The value and the remark get fixed labels in front; a null value or remark shows as
            // the text "null" through string concatenation.
            valueTv.setText("值: " + config.getConfigValue());
            remarkTv.setText("说明: " + config.getRemark());

            // 修改按钮点击事件
            modifyBtn.setOnClickListener(v -> {
                // A new click handler is set on each bind and replaces the one from the row this
                // holder showed before, so a recycled row reports the entry it displays now.
                if (listener != null) {
                    listener.onModify(config);
                }
            });
        }
    }
}
