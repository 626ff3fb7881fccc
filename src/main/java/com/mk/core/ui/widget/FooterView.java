/*
 * Shows the footer layout of a list: an indeterminate progress bar while more items load, or a
 * text message in its place. The two methods switch which of the two views is visible.
 */
package com.mk.core.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.packet.R;

/**
 * FooterView
 */
@SuppressWarnings("unused")
public class FooterView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView tipView;

    public FooterView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_footer_view, this);
        progressBar = findViewById(R.id.layout_common_footer_view_pb);
        tipView = findViewById(R.id.layout_common_footer_view_tip);
    }

    /**
     * Hides the tip so that only the spinner shows.
     */
    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        tipView.setVisibility(GONE);
    }

    /**
     * Swaps the spinner for the given message text.
     */
    public void showTip(String tip) {
        progressBar.setVisibility(GONE);
        tipView.setVisibility(VISIBLE);
        tipView.setText(tip);
    }
}
