/*
 * Base for fragments with a title bar; it gives the parent the ids of the bar's back, title and
 * right-side views. After the parent inflates the view, setupTitleBar runs first. Then the
 * right-side view, if the layout has one, is wired to onTitleClick.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mk.core.ui.fragment.BaseFragment2;

import com.miremex.packet.R;

public abstract class TitleBarFragment extends BaseFragment2 {

    /**
     * Holds the view found by getRightViewId; it is null when the layout has no such view, and
     * both uses here check for that.
     */
    protected TextView titleView;

    @Override protected int getBackViewId() {return R.id.title_bar_back;}
    @Override protected int getTipViewId() {return R.id.title_bar_title;}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressLint("HardwareIds")
    protected abstract void setupTitleBar();

    protected int getRightViewId() {return R.id.title_bar_right;}

    protected void onTitleClick() {}

    /**
     * Writes to the tip view, not the right-side view; setRightText sets the right-side view.
     */
    protected void setTitle(String title) {
        setTip(title);
    }

    @Override protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // setupTitleBar runs before the right view is looked up, so titleView is still null inside
        // it on first inflation.
        setupTitleBar();
        titleView = view.findViewById(getRightViewId());
        if (titleView != null) titleView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onTitleClick();
            }
        });
    }

    protected void setRightText(String title) {
        TextView targetView;
        // Non-empty text with a right view sets the text and shows the view. Empty or null text
        // hides the view instead, and nothing happens when there is no right view.
        if (!TextUtils.isEmpty(title) && ((targetView = titleView) != null)) {
            targetView.setText(title);
            targetView = titleView;
            targetView.setVisibility(View.VISIBLE);
            return;
        }
        targetView = titleView;
        if (targetView != null)
            targetView.setVisibility(View.GONE);
    }
}
