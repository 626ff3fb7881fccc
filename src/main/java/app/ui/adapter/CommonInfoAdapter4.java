/*
 * Lists DrugTemplate items in item_common_info rows: the template name goes in the name field, and
 * a three-line summary of indications, efficacy and creation time goes in the content field.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.clinic.model.DrugTemplate;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 药品模板适配器二
 */
public class CommonInfoAdapter4 extends ListAdapter<DrugTemplate> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_common_info;
    }

    @Override
    public BaseViewHolder<DrugTemplate> createViewHolder(View itemView, int viewType) {
        return new CommonInfoHolder(itemView);
    }

    private static class CommonInfoHolder extends BaseViewHolder<DrugTemplate> {
        private TextView nameTv;
        private TextView contentTv;

        public CommonInfoHolder(View itemView) {
            super(itemView);
            nameTv = findView(R.id.name_tv);
            contentTv = findView(R.id.content_tv);
        }

        @Override
        public void bindData(DrugTemplate data, int position) {
            nameTv.setText(data.getTemplateName());

            // Each label-value pair ends with a newline except the last, so there are three lines
            // with no trailing blank one; a null value from any getter is appended as the text
            // null.
            StringBuilder sb = new StringBuilder();
            sb.append("主治：").append(data.getIndications()).append("\n")
                    .append("功效：").append(data.getEfficacy()).append("\n")
                    .append("创建时间：").append(data.getCreateTime());
            contentTv.setText(sb);
        }
    }
}
