/*
 * Base list fragment on the fragment_com_list layout that wires the title bar: back view, tip text
 * and a right slot. The right slot shows either text or an icon, and both call onTitleRightClick
 * when clicked. setTitleOrIcon prefers text over an icon. setTitle passes icon 0, so it either
 * shows the text or hides both. Pull-to-refresh is on and the load-more footer is off.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mk.core.ui.fragment.BaseListFragment;

import com.miremex.packet.R;

// TitleBar常用布局列表基类
public abstract class TitleBarListFragment<T> extends BaseListFragment<T> {

    protected TextView titleView;
    private ImageView iconView;

    /**
     * Returns the id of the right-hand icon view, which onViewInflated looks up.
     */
    protected int createLayoutManager() {
        return R.id.title_bar_right_iv;

    }

    protected int getRightTextId() {
        return R.id.title_bar_right;
    }


    @Override
    protected boolean hasLoadMoreFooter() {
        return false;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setDividerColor(getResources().getColor(R.color.common_line));
        swipeRefresh.setBackgroundColor(getResources().getColor(R.color.common_basic_bg));
        // Layouts without the title bar skip all title wiring, so titleView stays null and
        // setTitleOrIcon does nothing visible.
        View topView = view.findViewById(R.id.com_title_bar);
        if (topView != null) {

            // The title bar is shown or hidden according to shouldInitOnCreate().
            topView.setVisibility(shouldInitOnCreate() ? View.VISIBLE : View.GONE);
            titleView = view.findViewById(getRightTextId());
            iconView = view.findViewById(createLayoutManager());
            // Either right-side view may be missing from a layout, so each listener is set only
            // when its view exists.
            if (titleView != null) {
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTitleRightClick();
                    }
                });
            }
            if (iconView != null) {
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTitleRightClick();
                    }
                });
            }
        }
    }

    // 右侧标题或图标被点击时调用
    protected void onTitleRightClick() {
    }

    /**
     * Non-empty text wins: ("新增模板", 0) shows the text and hides the icon. With empty text, a
     * positive icon id shows the icon and hides the text. ("", 0) hides both.
     */
    protected void setTitleOrIcon(String title, int icon) {
        if (!TextUtils.isEmpty(title)) {
            if (titleView != null) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        } else if (icon > 0) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            if (iconView != null) {
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
            }
        } else {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_com_list;
    }

    @Override
    protected int getTipViewId() {
        return R.id.title_bar_title;
    }

    /**
     * Passing an empty string, as ServerSelectFragment does at start, hides the whole right slot.
     */
    protected void setTitle(String title) {
        setTitleOrIcon(title, 0);
    }

    @Override
    protected int getBackViewId() {
        return R.id.title_bar_back;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }
}
