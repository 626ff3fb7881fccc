/*
 * Shows DictionaryItem names in item_kufang rows and replays the zidian_anim animation on the row
 * layout each time a row is bound.
 */
package app.ui.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.DictionaryItem;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class KufangAdapter2 extends ListAdapter<DictionaryItem> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_kufang;
    }

    @Override
    public BaseViewHolder<DictionaryItem> createViewHolder(View itemView, int viewType) {
        return new KufangHolder(itemView);
    }

    private static class KufangHolder extends BaseViewHolder<DictionaryItem> {

        private final TextView nameTv;
        private final LinearLayout layoutRoot;

        public KufangHolder(View itemView) {
            super(itemView);
            nameTv = findView(R.id.nameTv);
            layoutRoot = findView(R.id.layout);
        }

        @Override
        public void bindData(final DictionaryItem data, final int position) {
            // A new Animation instance is loaded on every bind and attached with setAnimation, so
            // recycled rows replay it too; it runs from the next draw and is not started here.
            layoutRoot.setAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.zidian_anim));
            nameTv.setText(data.getDictionaryName());
        }
    }
}
