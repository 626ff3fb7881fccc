/*
 * Text view that outlines itself with a thin rounded rectangle in its current text color, so the
 * border changes along with the text color.
 */
package com.miremex.packet.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.DimenUtils;

public class TagTextView extends TextView {
    private int strokeWidth;
    private Paint paint;

    public TagTextView(Context context) {
        super(context);
        initPaint();
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        // The stroke is 0.5dp converted to whole pixels, and onDraw insets the rectangle by that
        // amount on every side so the outline is not clipped at the edges.
        strokeWidth = DimenUtils.dp2px(0.5f);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rectF = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        paint.setColor(getCurrentTextColor());
        // The corner radius is 5 pixels, not dp, and the outline is drawn before super.onDraw so
        // the text paints over it.
        canvas.drawRoundRect(rectF, 5, 5, paint);
        super.onDraw(canvas);
    }
}
