/*
 * Draws a row of round dots on this LinearLayout's own canvas, with one dot highlighted. Colors,
 * dot size and alignment come from XML attributes. setIndicatorCount sets how many dots there are,
 * and setCurrentIndicator picks the highlighted one and redraws through a handler message. Each
 * dot is indicatorSize pixels wide, with a one-dot gap between dots, and the row is centered
 * vertically.
 */
package com.miremex.packet.chatapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.miremex.packet.R;

/**
 * Description：多指示点
 */
public class IndicatorView extends LinearLayout {

    private int colorNormal = Color.rgb(0, 0, 0);
    private int colorSelected = Color.rgb(0, 0, 0);
    /**
     * Dot diameter in pixels, converted from the dp value read from XML.
     */
    private int indicatorSize = 0;
    /**
     * 0 centers the row, 1 aligns it left, 2 aligns it right; any other value centers it.
     */
    private int indicatorMode = 0;
    /**
     * At 0 nothing is drawn; only setIndicatorCount changes it.
     */
    private int indicatorCount = 0;
    /**
     * An index outside 0 to count-1 leaves every dot in the normal color.
     */
    private int currentIndex = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 18) {
                invalidate();
            }
        }
    };

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default; this turns drawing on so the dots appear.
        setWillNotDraw(false);
        if (attrs != null) {// 根据attrs属性设置相关变量的值
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            // Reads the styleable entries by index: 1 is the normal color, 2 the selected color, 3
            // the size in dp and 0 the mode.
            colorNormal = ta.getColor(1, Color.rgb(0, 0, 0));
            colorSelected = ta.getColor(2, Color.rgb(0, 0, 0));
            indicatorSize = ta.getInt(3, 0);
            indicatorSize = dpToPx(context, indicatorSize);
            indicatorMode = ta.getInt(0, 0);
            ta.recycle();
        }
    }

    public IndicatorView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    // dp 转 px单位的转换
    public int dpToPx(Context context, int dpValue) {
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        // n dots plus n-1 equal gaps; 3 dots of 10 px span 10 * 5 = 50 px.
        int indicatorWidth = indicatorSize * (2 * indicatorCount - 1);
        Paint p = new Paint();
        p.setAntiAlias(true);
        int x = 0;
        if (indicatorCount > 0) {
            for (int i = 0; i < indicatorCount; i++) {
                if (i == currentIndex) {
                    p.setColor(colorSelected);
                } else {
                    p.setColor(colorNormal);
                }
                switch (indicatorMode) {
                    case 0:
                        // Example for a 300 px wide view and that 50 px row: mode 0 starts at 125
                        // (dots at 125, 145 and 165), mode 1 starts at 0, and mode 2 starts at
                        // 250, so the last dot ends at 300.
                        x = (viewWidth - indicatorWidth) / 2 + i * 2 * indicatorSize;
                        break;
                    case 1:
                        x = i * 2 * indicatorSize;
                        break;
                    case 2:
                        x = (viewWidth - indicatorWidth) + i * 2 * indicatorSize;
                        break;
                    default:
                        x = (viewWidth - indicatorWidth) / 2 + i * 2 * indicatorSize;
                        break;
                }
                int y = (viewHeight - indicatorSize) / 2;
                RectF oval = new RectF(x, y, x + indicatorSize, y + indicatorSize);
                canvas.drawOval(oval, p);
            }
        }
    }

    /**
     * 设置当前指示点
     *
     * @param current 当前指示点
     */
    public void setCurrentIndicator(int current) {
        currentIndex = current;
        // The redraw goes through the handler instead of a direct invalidate, so it runs on the
        // handler's thread.
        handler.sendEmptyMessage(18);
    }

    /**
     * 设置指示点的数量
     *
     * @param count 数量
     **/
    public void setIndicatorCount(int count) {
        // Does not trigger a redraw; the new count shows at the next draw.
        indicatorCount = count;
    }
}
