/*
 * Inflates a layout, can lay a LoadingView over a chosen child, wires an optional back view to
 * finish the activity, and holds loadData back until the view exists and the fragment is shown.
 * onCreateView builds the view and ends by calling onViewInflated, which by default calls
 * onDataReady. onViewCreated then marks the view ready, while setUserVisibleHint or
 * onHiddenChanged mark visibility, and each of these tries lazyLoadIfReady. While attached to an
 * ObserverRegistry context the fragment is registered as a StateObserver. The DataListener
 * callbacks all return false here, so subclasses can claim events and fall back to super.
 */
package com.mk.core.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.BaseApplication;
import app.core.observer.ObserverRegistry;
import app.core.observer.StateObserver;
import app.event.DataListener;

import com.mk.core.ui.dialog.LoadingDialog;

import com.mk.core.ui.widget.LoadingView;

public abstract class BaseFragment2 extends Fragment implements
        DataListener, LoadingView.OnLoadingListener, StateObserver {

    /**
     * Root view from onCreateView; findView and postRunnable depend on it, and it is null before
     * inflation.
     */
    protected View contentView;
    protected TextView tipView;
    /**
     * At most one dialog is referenced at a time, because showLoadingDialog dismisses the previous
     * one before creating another.
     */
    private LoadingDialog loadingDialog;
    private LoadingView stateLayout;
    /**
     * viewCreated and visibleToUser must both be true for lazyLoadIfReady to call loadData; both
     * are cleared after loading and again in onDestroyView.
     */
    private boolean viewCreated;
    private boolean visibleToUser;

    protected abstract int getLayoutId();

    /**
     * A positive id names the child the LoadingView is placed over; 0 means no state layout, and
     * every show/hide state helper then does nothing.
     */
    protected int getStateLayoutId() {
        return 0;
    }

    protected int getBackViewId() {
        return 0;
    }

    protected int getTipViewId() {
        return 0;
    }

    protected boolean shouldInitOnCreate() {
        return true;
    }

    /**
     * Searches contentView, so a call before onCreateView throws.
     */
    protected <VT extends View> VT findView(int resId) {
        return findViewIn(contentView, resId);
    }

    /**
     * Throws NullPointerException instead of returning null when the parent is missing or no view
     * has the id; the cast is unchecked, so a wrong VT only fails where the caller assigns the
     * result.
     */
    protected <VT extends View> VT findViewIn(View parent, int resId) {
        if (parent == null) {
            throw new NullPointerException("Fragment content view is null.");
        }
        View v = parent.findViewById(resId);
        if (v == null) {
            throw new NullPointerException("This resource id is invalid.");
        }
        return (VT) v;
    }

    /**
     * Runs at the end of onCreateView, after the state layout, back view and tip view are set up;
     * an override that skips super loses the onDataReady call.
     */
    protected void onViewInflated(View view) {
        onDataReady();
    }

    protected void onDataReady() {
    }

    protected boolean shouldHideBackView() {
        return false;
    }

    public boolean canLoad() {
        return true;
    }

    protected abstract void loadData();

    /**
     * Both hand the runnable to BaseApplication with this fragment's context, which is null while
     * detached.
     */
    public void runAsync(final Runnable runnable) {
        BaseApplication.getInstance().runWhenSdkReady(getContext(), runnable);
    }

    public void runOnMain(final Runnable runnable) {
        BaseApplication.getInstance().runWhenPushReady(getContext(), runnable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the removal in onDetach, which checks the activity rather than this context.
        if (context instanceof ObserverRegistry) {
            ((ObserverRegistry) context).addObserver(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        Log.d("BaseFragment", getClass().getSimpleName());
        if (getStateLayoutId() > 0) {
            stateLayout = new LoadingView(getContext());
            stateLayout.placeInParent(contentView, getStateLayoutId());
            stateLayout.setOnLoadingListener(this);
            // The state layout starts hidden, so the content shows until one of the show...State
            // methods is called.
            hideStateLayout();
        }
        // When no view carries the back id, no click handler is added and shouldHideBackView is
        // never consulted.
        View backView = contentView.findViewById(getBackViewId());
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
            if (shouldHideBackView()) {
                // INVISIBLE hides the back view but keeps its space in the layout.
                backView.setVisibility(View.INVISIBLE);
            }
        }
        // May stay null; setTip checks for that.
        tipView = contentView.findViewById(getTipViewId());
        onViewInflated(contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoadingDialog();
        hideStateLayout();
        // Resetting both flags means a rebuilt view must pass onViewCreated and be shown again
        // before loadData runs.
        viewCreated = false;
        visibleToUser = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof ObserverRegistry) {
            ((ObserverRegistry) getActivity()).removeObserver(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide through fragment transactions feed the same flag as setUserVisibleHint.
        if (!hidden) {
            visibleToUser = true;
            lazyLoadIfReady();
        } else {
            visibleToUser = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoadIfReady();
    }

    // Loads data once, when the view exists and the fragment has become visible.
    public void lazyLoadIfReady() {
        if (viewCreated && visibleToUser) {
            loadData();
            // Clearing the flags makes this a one-shot load: showing the fragment again does not
            // reload until onViewCreated sets viewCreated once more.
            viewCreated = false;
            visibleToUser = false;
        }
    }

    public boolean needsRefresh() {
        return false;
    }

    @Override
    public void onChanged(boolean add) {
    }

    @Override
    public boolean onKeyValue(String key, Object value) {
        return false;
    }

    @Override
    public boolean onKeyQueried(String key) {
        return false;
    }

    @Override
    public boolean onKeyRemoved(String key) {
        return false;
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        return false;
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        return false;
    }

    @Override
    public void onRetry() {
    }

    protected void setTipRes(int resId) {
        // getContext() is null while detached, so this must be called while attached.
        setTip(getContext().getString(resId));
    }

    protected void setTip(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
        }
    }

    protected void showErrorState() {
        if (stateLayout != null) {
            // Each show...State method makes the LoadingView visible before switching its content,
            // since it may have been hidden.
            stateLayout.setVisibility(View.VISIBLE);
            stateLayout.showError();
        }
    }

    protected void showLoadingState() {
        if (stateLayout != null) {
            stateLayout.setVisibility(View.VISIBLE);
            stateLayout.showLoading();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleToUser = true;
            lazyLoadIfReady();
        } else {
            this.visibleToUser = false;
        }
    }

    protected void showLoading() {
        showLoadingState();
    }

    protected void showEmptyState(String msg) {
        if (stateLayout != null) {
            stateLayout.setVisibility(View.VISIBLE);
            stateLayout.showEmpty(msg);
        }
    }

    protected void showLoadingDialog() {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void hideStateLayout() {
        if (stateLayout != null) {
            stateLayout.hideAll();
        }
    }

    protected void postRunnable(Runnable runnable) {
        if (contentView != null) {
            // Does nothing before onCreateView; otherwise the runnable is queued on the view's
            // message queue and runs on the main thread.
            contentView.post(runnable);
        }
    }

    public void finishActivity() {
        // Does nothing while detached from an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
