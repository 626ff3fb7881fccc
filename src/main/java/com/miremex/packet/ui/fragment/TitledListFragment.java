/*
 * Base for list screens with a title bar: it supplies the list layout, a divider offset, and title
 * and right-side text views. Clicks on the right text call createLayoutManager, an empty hook that
 * subclasses may override. setTip and setRightText do nothing when a layout lacks these views.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.mk.core.ui.fragment.BaseListFragment;

import com.miremex.packet.R;

/**
 * 标题栏列表
 *
 */
public abstract class TitledListFragment<T> extends BaseListFragment<T> {

    protected TextView titleTv;
    protected TextView rightTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_list;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));

        titleTv = view.findViewById(R.id.fragment_main_list_title_tv);
        rightTv = view.findViewById(R.id.fragment_main_right_tv);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createLayoutManager();
                }
            });
        }
    }

    @Override
    protected void setTip(String s) {
        if (titleTv != null) {
            titleTv.setText(s);
        }
    }

    protected void setRightText(String s) {
        if (rightTv != null) {
            rightTv.setText(s);
        }
    }

    /**
     * Empty by default, so right-text clicks have no effect unless a subclass overrides it.
     */
    protected void createLayoutManager() {
    }
}
