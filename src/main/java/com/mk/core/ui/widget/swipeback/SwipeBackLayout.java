/*
 * Slides its content to the right by changing its own scrollX, with SwipeTouchHelper reading the
 * touches and calling back into it. While the finger drags, the helper scrolls this view directly.
 * On release, onSwipeScroll starts a Scroller animation that computeScroll steps frame by frame.
 * When an animation started with the finish flag ends, the close listener fires. Touches are
 * handled only after setNestScroll(true) and while setFinish(false).
 */
package com.mk.core.ui.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class SwipeBackLayout extends LinearLayout implements SwipeCallback {
    private Scroller scroller;
    private SwipeTouchHelper dragHelper;

    private boolean finishAfterScroll;
    private boolean nestScroll;
    private boolean finish;

    private Paint shadowPaint;
    private SwipeCloseListener swipeListener;

    public SwipeBackLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);

        // 初始化Scroller
        scroller = new Scroller(context);
        dragHelper = new SwipeTouchHelper(context, scroller);
        dragHelper.setTargetView(this);
        dragHelper.setListener(this);

        setWillNotDraw(false);
    }

    @Override
    public void onSwipeScroll(int from, int to, boolean finish) {
        finishAfterScroll = finish;

        // 参数 (起点的X、起点的Y、偏移量的X、偏移量的Y)
        scroller.startScroll(from, 0, to, 0, Math.abs(to) * 500 / getWidth());
        postInvalidate();
    }

    @Override
    public void onSwipeEnd() {}

    @Override
    public void computeScroll() {
        super.computeScroll();
        // 判断Scroller是否执行完毕
        if (scroller.computeScrollOffset()) {
            // 通知View重绘-invalidate()->onDraw()->computeScroll()
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (finishAfterScroll) {
            // The flag is cleared before notifying so the close callback fires once, even though
            // computeScroll keeps being called.
            finishAfterScroll = false;
            if (swipeListener != null) {
                swipeListener.onSwipeClose();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int currentScrollX = getScrollX();
        if (Math.abs(currentScrollX) >= getWidth()) {
            return;
        }

        canvas.save();
        // The alpha goes in the top byte with zero RGB, giving a black that fades from 160 at rest
        // toward 0 as the content slides out. For example, width 1080 and scrollX -540 give alpha
        // 80.
        int alpha = ((getWidth() - Math.abs(currentScrollX)) * 160 / getWidth()) << 24;
        shadowPaint.setColor(alpha);
        // With scrollX negative, the range from scrollX to 0 is the strip on the left that the
        // sliding content has uncovered.
        canvas.drawRect(currentScrollX, 0, 0, getHeight(), shadowPaint);
        canvas.restore();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!nestScroll) return false;
        if (finish) return false;
        if(e.getAction() == MotionEvent.ACTION_DOWN){
            // getContext() must be an Activity. It is made translucent at each touch down so the
            // screen below can show once a drag begins.
            ActivityTranslucentHelper.makeActivityTranslucent(((Activity) getContext()));
        }

        if (dragHelper != null && dragHelper.onInterceptTouchEvent(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!nestScroll) return false;
        if (finish) return false;
        if (dragHelper != null && dragHelper.onTouchEvent(e)) {
            return true;
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setFinish(boolean set){
        finish = set;
    }

    public void setNestScroll(boolean set){
        nestScroll = set;
    }

    public void setOnSwipeToCloseLayoutAction(SwipeCloseListener swipeListener) {
        this.swipeListener = swipeListener;
    }
}
