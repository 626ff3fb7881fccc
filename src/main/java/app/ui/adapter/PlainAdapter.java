/*
 * Adapter for EmptyBean items whose layout id is 0 and whose holder binds nothing, so a row
 * carries no data of its own.
 */
package app.ui.adapter;

import android.view.View;

import app.clinic.model.EmptyBean;

import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class PlainAdapter extends ListAdapter<EmptyBean> {
    @Override
    public int getLayoutRes(int viewType) {
        return 0;
    }

    @Override
    public BaseViewHolder<EmptyBean> createViewHolder(View itemView, int viewType) {
        return new PlainHolder(itemView);
    }

    private static class PlainHolder extends BaseViewHolder<EmptyBean> {
        public PlainHolder(View itemView) {
            super(itemView);
        }

        /**
         * Nothing is bound here: both the item and the position are ignored.
         */
        @Override
        public void bindData(EmptyBean data, int position) {

        }
    }
}
