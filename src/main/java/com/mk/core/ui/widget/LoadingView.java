/*
 * A layer placed over a content view that shows one of three states: loading, error or empty.
 * Clicking the error layer asks the listener to retry. placeInParent inserts this view where the
 * content view was in its parent and moves the content view inside as its first child. Each show
 * method makes one layer visible and hides the other two. hideAll hides all three so only the
 * content shows.
 */
package com.mk.core.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.packet.R;

/**
 * 可重载的View
 */
@SuppressWarnings("unused")
public class LoadingView extends RelativeLayout {
    private OnLoadingListener loadingListener;
    private View loadingView;
    private View errorView;
    private TextView emptyText;
    private View emptyLayout;

    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_view, this);
        loadingView = findViewById(R.id.layout_loading_view_loading_layout);
        errorView = findViewById(R.id.layout_loading_view_err_layout);
        emptyLayout = findViewById(R.id.layout_loading_view_empty_layout);
        emptyText = findViewById(R.id.layout_loading_view_empty);
        // The retry click does nothing until setOnLoadingListener has supplied a listener.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingListener != null) {
                    loadingListener.onRetry();
                }
            }
        });
    }

    public void hideAll() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
    }

    /**
     * 放置组件，将指定id的组件移入本View中，并由本View占据该组件在其父布局中的位置
     *
     * @param view          包含目标组件的View
     * @param javaLayoutLoadingViewId 目标组件的id
     */
    public void placeInParent(View view, int javaLayoutLoadingViewId) {
        try {
            // A missing id gives a null root, and the NullPointerException that follows is caught
            // below.
            View root = view.findViewById(javaLayoutLoadingViewId);
            ViewGroup parent = (ViewGroup) root.getParent();
            // A view with no parent is simply adopted as the first child, and no swap is done.
            if (parent == null) {
                addView(root, 0);
                return;
            }
            for (int index = 0; index < parent.getChildCount(); index++) {
                if (parent.getChildAt(index).getId() == javaLayoutLoadingViewId) {
                    // The content's layout params are given to this view, so it takes over the
                    // same size and position rules in the parent.
                    ViewGroup.LayoutParams lp = root.getLayoutParams();
                    parent.removeView(root);
                    parent.addView(this, index, lp);
                    break;
                }
            }
            // Index 0 puts the content first among the children, so the state layers inflated
            // earlier are drawn above it.
            addView(root, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showEmpty(String text) {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);
        // A null or empty text falls back to the default Chinese "no data" message.
        emptyText.setText(TextUtils.isEmpty(text) ? "暂无数据" : text);
    }

    public void showError() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
    }

    public void setOnLoadingListener(OnLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public interface OnLoadingListener {
        void onRetry();
    }
}
