/*
 * Draws a row of text tabs on a TextView's canvas, with the bottom compound drawable as an
 * indicator under the selected tab, or under the focused tab when it differs. Touches become tab
 * selections or a quick repeat tap. setStringArray measures each string into a TabItem. The
 * subclass's updateTabs runs at the start of every draw and must provide each item's bounds and
 * offset, and tabX, because drawing and hit testing read them. A first press posts a 200 ms
 * runnable that reports the pressed tab. A second press on the selected tab within that window
 * cancels the runnable, and its release reports onLongPress instead.
 */
package com.mk.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.miremex.packet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tab indicator
 */
@SuppressWarnings({"SameParameterValue", "unused"})
public abstract class TabIndicatorView extends TextView {
    private TabListener listener;
    // setStringArray appends to this list without clearing it, so each call adds tabs after the
    // existing ones.
    protected List<TabItem> tabs;
    /**
     * selected Index
     */
    protected int selectedIndex;
    /**
     * focused Index
     */
    protected int focusedIndex;
    // The x position where the first tab's text area begins. The indicator's position is added up
    // from here.
    protected float tabX;
    protected boolean measured;
    protected float baseline;
    // Counts extra presses on the selected tab within 200 ms of the first press. A value above
    // zero makes ACTION_UP fire onLongPress.
    private int tapCount = 0;
    protected float itemPadding;
    /**
     * The touch of the latest event
     */
    private float downX, downY;
    // Time in milliseconds of the first press. resetPress sets it back to 0, so the next press is
    // always treated as a new first tap.
    private long lastTapTime = 0;
    // Scales tab.offset when the indicator's center is computed, so a subclass can shift the
    // indicator by a fraction of the offset.
    protected float indicatorScale;
    protected Rect indicatorBounds;
    protected boolean boundsReady;
    // -1 means no tab was under the press, and pressRunnable then reports nothing.
    private int pressedIndex = -1;
    private int touchSlop;
    // Runs 200 ms after a first press unless a second press removes it first. It reports the
    // pressed tab and then clears all press state.
    private Runnable pressRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null && pressedIndex >= 0) {
                listener.onTabSelected(pressedIndex);
            }
            resetPress();
        }
    };
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLongPress();
            }
            resetPress();
        }
    };

    public TabIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.TabWidget);
        // Twice the attribute's dimension, so the value covers padding on both sides of a tab.
        // Only this constructor reads the attribute, and the others leave itemPadding at 0.
        itemPadding = tArray.getDimension(R.styleable.TabWidget_itemPaddingWidth, 0) * 2;
        tArray.recycle();
        init(context);
    }

    private void init(Context context) {
        indicatorBounds = new Rect();
        tabs = new ArrayList<>();
        this.setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Returns touch handling to idle: no pressed tab, no counted taps, and both pending runnables
    // removed.
    private void resetPress() {
        pressedIndex = -1;
        tapCount = 0;
        lastTapTime = 0;
        setPressed(false);
        removeCallbacks(pressRunnable);
        removeCallbacks(longPressRunnable);
    }

    /**
     * 更新Tab
     */
    protected abstract void updateTabs();

    /**
     * 文字宽度
     *
     * @param width
     */
    protected void onTextWidthMeasured(float width) {

    }

    public boolean isMovedBeyondSlop(float curX, float curY) {
        // Either axis reaching the slop is enough. With a slop of 8, a down at (10,10) and a move
        // to (18,12) counts as moved.
        return Math.abs(downX - curX) >= Math.abs(touchSlop)
                || Math.abs(downY - curY) >= Math.abs(touchSlop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //更新
        updateTabs();
        //起始点
        float startX = tabX;
        //左指示符中心点
        int indicatorLeftEndX = (int) startX;
        //当前Index，默认为selected Index
        int index = selectedIndex;
        // Becomes true once the indicator's tab is reached, so the widths of later tabs are not
        // added to the indicator's position.
        boolean isSelectedCenter = false;
        for (int i = 0; i < tabs.size(); i++) {
            TabItem tab = tabs.get(i);
            int width = (int) tab.bounds.width();
            if (focusedIndex != selectedIndex) {
                index = focusedIndex;
            }
            //选中center
            if (index == i) {
                // The indicator center is the sum of the earlier tab widths, plus half this width,
                // plus the scaled offset. With tabX 0, widths 100 and 120, and index 1, that gives
                // 100 + 60 = 160 before the offset. Integer division drops an odd half pixel.
                indicatorLeftEndX = (int) (indicatorLeftEndX + width / 2 + tab.offset * indicatorScale);
                isSelectedCenter = true;
            } else if (!isSelectedCenter) {
                indicatorLeftEndX += width;
            }
            //选择
            if (selectedIndex == i) {
                //选中状态颜色
                getPaint().setColor(getTextColors().getColorForState(new int[]{android.R.attr.state_selected}, getTextColors().getDefaultColor()));
            } else {
                getPaint().setColor(getTextColors().getDefaultColor());
            }
            // The text is centered horizontally in the tab width. The start is taken from the
            // previous tab's right edge, or tabX for the first tab, not from this tab's own
            // bounds.left.
            float left = startX + (tab.bounds.width() - tab.textWidth) / 2;
            canvas.drawText(tab.text, left, baseline, getPaint());
            startX = tab.bounds.right;
        }
        // Index 3 is the bottom compound drawable. Without one, only the text is drawn.
        Drawable drawable = getCompoundDrawables()[3];
        if (drawable != null) {
            if (!boundsReady) {
                //检测
                if (getHeight() > 0) {
                    boundsReady = true;
                    // Computed once, after the view has a height. The drawable's bottom sits on
                    // the bottom padding line. Later draws only move the rectangle horizontally.
                    int top = getHeight() - getPaddingBottom() - drawable.getIntrinsicHeight();
                    int right = 0 + drawable.getIntrinsicWidth();
                    int bottom = top + drawable.getIntrinsicHeight();
                    indicatorBounds.set(0, top, right, bottom);
                }
            }
            // Centers the drawable horizontally on the computed indicator center.
            int left = indicatorLeftEndX - (drawable.getIntrinsicWidth() / 2);
            indicatorBounds.offsetTo(left, indicatorBounds.top);
            drawable.setBounds(indicatorBounds);
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //更新文字基线
        baseline = (getHeight() - (getPaint().ascent() + getPaint().descent())) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float curX = event.getX();
        float curY = event.getY();
        long curTimeMillis = System.currentTimeMillis();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                //200毫秒内
                if (curTimeMillis - lastTapTime < 200) {
                    removeCallbacks(pressRunnable);
                    // pressedIndex still holds the first press's tab here. A repeat tap counts
                    // only when that tab was already the selected tab.
                    if (pressedIndex != selectedIndex) {
                        resetPress();
                    } else {
                        tapCount++;
                    }
                } else if (tapCount == 0) {
                    setPressed(true);
                    lastTapTime = curTimeMillis;
                    postDelayed(pressRunnable, 200);
                } else {
                    // Taps were counted but the window has passed. Returning false on a down event
                    // means this gesture's later events are not delivered here.
                    resetPress();
                    return false;
                }
                // The hit test runs after the tap logic. If no tab contains the point,
                // pressedIndex keeps its previous value.
                for (int i = 0; i < tabs.size(); i++) {
                    TabItem tab = tabs.get(i);
                    if (tab.bounds.contains(curX, curY)) {
                        pressedIndex = i;
                        break;
                    }
                }
                downX = curX;
                downY = curY;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // There is no break here: movement beyond the slop falls through to ACTION_CANCEL
                // and drops the press.
                if (!isMovedBeyondSlop(curX, curY)) {
                    return true;
                }
            }
            //超出触摸阈值时按取消处理
            case MotionEvent.ACTION_CANCEL: {
                resetPress();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isPressed()) {
                    // A counted repeat tap fires onLongPress as soon as the finger lifts. After a
                    // single tap, pressRunnable is still pending and reports the tab later.
                    if (tapCount > 0) {
                        longPressRunnable.run();
                    }
                } else {
                    resetPress();
                }
                return true;
            }
        }
        return true;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setOnTabWidgetAction(TabListener listener) {
        this.listener = listener;
    }


    /**
     * 设置字符串数组
     *
     * @param strings
     */
    public void setStringArray(List<String> strings) {
        measured = false;
        for (String string : strings) {
            TabItem tab = new TabItem();
            tab.text = string;
            tab.bounds = new RectF();
            // Widths are measured with the current paint, so the text size must be set before this
            // call.
            tab.textWidth = getPaint().measureText(string);
            onTextWidthMeasured(tab.textWidth);
            tabs.add(tab);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 设置字符串数组
     *
     * @param strings
     */
    public void setStringArray(String[] strings) {
        setStringArray(Arrays.asList(strings));
    }



    // One tab: its label, the measured label width, the indicator shift applied through
    // indicatorScale, and the bounds the subclass lays out.
    protected class TabItem {
        String text;
        float textWidth;
        float offset;
        RectF bounds;
    }

    public interface TabListener {
        /**
         * 点击监听
         *
         * @param index int
         */
        void onTabSelected(int index);

        /**
         * 200毫秒内再次点击同一Tab并抬起时回调
         */
        void onLongPress();
    }
}
