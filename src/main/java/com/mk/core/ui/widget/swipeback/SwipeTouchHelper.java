/*
 * Turns a touch stream into a left-edge swipe that drags the target view to the right, then
 * settles it either back or fully off screen. onTouchEvent depends on onInterceptTouchEvent, which
 * records the down position, marks whether it fell in the edge strip and decides when a drag
 * starts. onTouchEvent then scrolls the target by each finger delta. On release it chooses to
 * close or return from the fling velocity or the distance moved, and hands the result to
 * SwipeCallback.onSwipeScroll, which runs the settle animation. Both paths share the pointer,
 * position and dragging fields.
 */
package com.mk.core.ui.widget.swipeback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

class SwipeTouchHelper {
    private int touchSlop;
    /**
     * Set to -1 at up or cancel, meaning no finger is tracked.
     */
    private int activePointerId;
    private int initialX;
    private int initialY;

    private int lastX;
    private int lastY;

    private View targetView;

    private VelocityTracker velocityTracker;
    private boolean isDragging;
    /**
     * Only interception's down sets this, and up or cancel clears it. onTouchEvent needs it true
     * to start a drag.
     */
    private boolean touchedEdge = false;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private Scroller scroller;
    private SwipeCallback listener;

    public SwipeTouchHelper(Context context, Scroller scroller) {
        this.scroller = scroller;

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private void resetVelocityTracker() {
        // Unlike initVelocityTracker, this discards samples left from an earlier gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * 通知监听器
     *
     * @param from   滑动起始点
     * @param to     滑动完成点
     * @param finish 是否关闭
     */
    private void dispatchScroll(int from, int to, boolean finish) {
        if (listener != null) {
            listener.onSwipeScroll(from, to, finish);
        }
    }


    /**
     * 初始化速度追踪器
     */
    private void initVelocityTracker(){
        if (velocityTracker == null){
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 回收速度追踪器
     */
    private void recycleVelocityTracker(){
        if (null != velocityTracker){
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 判断手指抬起状态
     */
    private void onPointerUp(MotionEvent e){
        int actionIndex = e.getActionIndex();
        if (e.getPointerId(actionIndex) == activePointerId){
            // If the lifted finger was the active one, tracking moves to the other of the first
            // two pointers: if index 0 lifts, index 1 takes over. The velocity samples are dropped
            // because they belong to the old finger.
            int newPointerIndex = actionIndex == 0 ? 1 : 0;
            // Act as if we just touched down at the point of the new pointer position
            initialX = (int) e.getX(newPointerIndex);
            activePointerId = e.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    private int getEdgeSize() {
        // The width, in raw pixels without density scaling, of the left strip where a drag may
        // start.
        return 30;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setListener(SwipeCallback listener) {
        this.listener = listener;
    }

    /**
     * ViewGroup 是否拦截触摸事件
     */
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Once dragging, every move is claimed at once so the rest of the gesture goes to
        // onTouchEvent.
        if (e.getAction() == MotionEvent.ACTION_MOVE && isDragging) {
            return true;
        }

        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                SwipeBackManager.getInstance().clearConditions();
                final int x = (int) e.getX();
                final int y = (int) e.getY();
                initialX = lastX = x;
                initialY = lastY = y;

                activePointerId = e.getPointerId(0);

                resetVelocityTracker();
                velocityTracker.addMovement(e);

                // A touch that lands while the settle animation still runs is intercepted straight
                // away, so the user catches the sliding content.
                isDragging = !scroller.isFinished();

                // Only a touch starting within the edge strip can start a drag.
                touchedEdge = initialX <= getEdgeSize();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!touchedEdge || activePointerId == -1) break;
                final int pointerIndex = e.findPointerIndex(activePointerId);
                if (pointerIndex == -1) break;
                final int x = (int) e.getX(pointerIndex);
                final int y = (int) e.getY(pointerIndex);
                final int dx = Math.abs(x - initialX);
                final int dy = Math.abs(y - initialY);

                // Only rightward movement counts, and every registered condition must agree. With
                // slop 24, a down at (10, 500) moving to (50, 510) gives dx 40 and dy 10, so the
                // drag starts.
                final boolean hasAnyExtraCondition = x > initialX && SwipeBackManager.getInstance().checkConditions();
                if (dx > dy && dx > touchSlop && hasAnyExtraCondition) {
                    isDragging = true;
                    // The start point moves here so later deltas and the release distance are
                    // measured from where the drag began.
                    initialX = lastX = x;
                    initialY = lastY = y;
                    initVelocityTracker();
                    velocityTracker.addMovement(e);
                    // Keep the parent from intercepting the drag
                    final ViewParent parent = targetView.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                onPointerUp(e);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                activePointerId = -1;
                recycleVelocityTracker();
                touchedEdge = false;
                SwipeBackManager.getInstance().clearConditions();
                break;
        }

        // Returning true makes the parent take over the stream and send later events to
        // onTouchEvent.
        return isDragging;
    }

    public boolean onTouchEvent(MotionEvent e) {
        initVelocityTracker();
        // This copy is fed to the velocity tracker after the switch, so the release velocity at up
        // is computed without the up event itself.
        MotionEvent vtev = MotionEvent.obtain(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                SwipeBackManager.getInstance().clearConditions();
                if (targetView instanceof ViewGroup) {
                    ViewGroup view = (ViewGroup) targetView;
                    // An empty container declines the gesture.
                    if (view.getChildCount() == 0) {
                        return false;
                    }
                }

                isDragging = !scroller.isFinished();
                if (isDragging) {
                    ViewParent parent = targetView.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                if (!scroller.isFinished()) {
                    // Stopping the running animation leaves the content where it is under the
                    // finger.
                    scroller.abortAnimation();
                }

                initialX = lastX = (int) e.getX();
                initialY = lastY = (int) e.getY();
                activePointerId = e.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = e.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }
                final int x = (int) e.getX(pointerIndex);
                // This is positive when the finger moves left. lastY is not updated below, so
                // deltaY is measured from the down position.
                int deltaX = lastX - x;

                final int y = (int) e.getY(pointerIndex);
                int deltaY = lastY - y;
                if (!isDragging && touchedEdge && (Math.abs(deltaX) >= Math.abs(deltaY)
                        && Math.abs(deltaX) > touchSlop)) {
                    final ViewParent parent = targetView.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isDragging = true;
                    // The slop is taken off so the content does not jump by the distance already
                    // moved. For example, deltaX -40 with slop 24 becomes -16.
                    if (deltaX > 0) {
                        deltaX -= touchSlop;
                    } else {
                        deltaX += touchSlop;
                    }
                }
                if (isDragging) {
                    // The clamp keeps scrollX at or below 0, so the content only moves right of
                    // its rest position. For example, scrollX -10 plus deltaX 30 gives 20, so
                    // deltaX becomes 10 and scrollX lands on 0.
                    if (targetView.getScrollX() + deltaX >= 0) {
                        deltaX = -targetView.getScrollX();
                    }
                    targetView.scrollBy(deltaX, 0);
                }
                lastX = x;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                final int index = e.getActionIndex();
                // The new finger takes over tracking, and resetting lastX to it keeps the next
                // move delta from jumping.
                initialX = lastX = (int) e.getX(index);
                activePointerId = e.getPointerId(index);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(e);
                // This resyncs to the now-active pointer's position for the same reason.
                initialX = lastX = (int) e.getX(e.findPointerIndex(activePointerId));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                SwipeBackManager.getInstance().clearConditions();
                if (isDragging) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // The velocity is in pixels per second, capped at the maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000,
                            maxFlingVelocity);
                    final int xVel = (int) velocityTracker.getXVelocity(activePointerId);
                    int from = targetView.getScrollX();
                    int to = -from;
                    final int absScrollX = Math.abs(from);
                    boolean finishActivity = false;
                    // A fast enough fling decides by direction, and a rightward one closes.
                    // Otherwise the finger must have moved more than half the width from initialX,
                    // for example more than 540 px on a 1080 px view.
                    if (Math.abs(xVel) > minFlingVelocity) {
                        finishActivity = xVel > 0;
                    } else {
                        final float dragRate = e.getX() - initialX;
                        finishActivity = dragRate > targetView.getWidth() / 2;
                    }
                    // Without closing, to is -from, which returns scrollX to 0. When closing,
                    // scrollX ends at -width: from -400 on a 1080 px view gives to -680.
                    if (finishActivity) {
                        //该情况下 to为负数 && to = targetView.getWidth() - - absScrollX
                        to = -(targetView.getWidth() - absScrollX);
                    }
                    dispatchScroll(from, to, finishActivity);

                    activePointerId = -1;
                }
                touchedEdge = false;
                break;
            }
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(vtev);
        }
        vtev.recycle();
        // This is called after every event handled here, not only at the end of the gesture.
        onSwipeEnd();
        // Every event that gets this far is consumed.
        return true;
    }

    /**
     * 触摸事件完成
     */
    private void onSwipeEnd() {
        if (listener != null) {
            listener.onSwipeEnd();
        }
    }
}
