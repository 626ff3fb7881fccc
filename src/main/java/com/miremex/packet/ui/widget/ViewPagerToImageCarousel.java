/*
 * Pager that moves forward one page every 3 seconds while it has more than one child, and can tie
 * its height or width to a ratio read from its styleable attributes. A single message with what 0
 * serves as the timer: each tick schedules the next one, a touch pauses it, release or cancel
 * restarts it, and detaching cancels it. The ratio is applied in onMeasure from whichever
 * dimension is exact.
 */
package com.miremex.packet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.miremex.packet.R;

public class ViewPagerToImageCarousel extends CustomViewPager {

    protected int ratioHeight;
    protected int ratioWidth;

    /**
     * Handler bound to the thread that builds the view, normally the main thread, that passes
     * every message to handleMessage.
     */
    private Handler handler = new Handler(msg -> { handleMessage(msg); return true; });

    public ViewPagerToImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler.sendEmptyMessageDelayed(0, 3000);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerToImageCarousel);
        // Indexes 0 and 1 hold the ratio's width and height; both default to -1, which switches
        // the ratio off.
        ratioWidth = a.getInt(0, -1);
        ratioHeight = a.getInt(1, -1);
        a.recycle();
    }

    public void handleMessage(Message message) {
        if (message.what == 0) {
            // Removing pending ticks before posting keeps only one timer alive; with one page or
            // none the chain stops until a reattach or a touch restarts it.
            handler.removeMessages(0);
            if (getChildCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer cleanly on reattach, because onDetachedFromWindow cancelled it.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeMessages(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessageDelayed(0, 3000);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact width wins: with ratio 16:9 and an exact width of 1080 the height becomes
        // 9*1080/16 = 607 after integer division. Width is derived only when the width is not
        // exact and the height is.
        if (ratioWidth > 0 && ratioHeight > 0) {
            if (widthMode == MeasureSpec.EXACTLY) {
                heightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(ratioHeight * widthSize / ratioWidth, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                widthMeasureSpec =
                        MeasureSpec.makeMeasureSpec(ratioWidth * heightSize / ratioHeight, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stops parents such as scroll views from taking over the drag once the pager handles
        // touches.
        getParent().requestDisallowInterceptTouchEvent(true);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeMessages(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessageDelayed(0, 3000);
                break;
        }
        return super.onTouchEvent(ev);
    }
}
