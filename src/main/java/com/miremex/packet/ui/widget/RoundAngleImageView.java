/*
 * Image view that rounds its corners by cutting them out. Each draw renders the normal image into
 * an offscreen bitmap, erases the four corner regions lying outside a quarter-ellipse of radii
 * radiusX and radiusY, then copies the bitmap onto the real canvas. init runs in every constructor
 * because it sets the radii and builds both paints that draw relies on.
 */
package com.miremex.packet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.miremex.packet.R;

/**
 * 圆角形imageview
 * <br/>
 */
public class RoundAngleImageView extends androidx.appcompat.widget.AppCompatImageView {
    private Paint paint;
    /**
     * Defaults are raw pixels; only the path without attributes scales them by density.
     */
    private int radiusX = 10;//px
    private int radiusY = 10;//px
    private Paint xferPaint;

    public RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // Index 1 of the styleable gives the horizontal radius and index 0 the vertical one;
            // an absent attribute keeps the unscaled 10 px default.
            radiusX = a.getDimensionPixelSize(1, radiusX);//获取layout中属性值,第二个参数为未取到值时候的默认值.
            radiusY = a.getDimensionPixelSize(0, radiusY);//获取layout中属性值,第二个参数为未取到值时候的默认值.
            a.recycle();
        } else {
            float ratioHeight, ratioWidth;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            ratioWidth = dm.density;
            ratioHeight = ratioWidth;
            // With density 3.0 the 10 px default becomes 30 px for each radius.
            radiusX = (int) (ratioWidth * radiusX);
            radiusY = (int) (ratioHeight * radiusY);
        }

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // DST_OUT clears the destination wherever this paint draws, so each filled corner path
        // becomes transparent; only the opaque alpha of the color matters.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        xferPaint = new Paint();
        // With no transfer mode the finished bitmap is composited normally over what is already on
        // the canvas.
        xferPaint.setXfermode(null);
    }

    private void drawBottomLeft(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        // The arc runs from the bottom of the oval (90°) clockwise to its left side (180°), ending
        // at (0, height - radiusY); closing the path leaves the sliver between the corner and the
        // curve.
        path.arcTo(new RectF(0, getHeight() - radiusY * 2, radiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawTopLeft(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        // Starting at the top of the oval (-90°) and sweeping -90° counterclockwise ends at its
        // left side, bounding the area between the top-left corner and the arc.
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawBottomRight(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        // Sweeps from the right side of the oval (0°) clockwise to its bottom (90°), bounding the
        // bottom-right sliver.
        path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawTopRight(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        // Sweeps from the top of the oval (-90°) clockwise to its right side (0°).
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0 + radiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override public void draw(Canvas canvas) {
        // The image is drawn into its own bitmap so that erasing the corners clears only this
        // view's pixels, not what the parent already drew below.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas saveableCanvas = new Canvas(bitmap);
        super.draw(saveableCanvas);
        drawTopLeft(saveableCanvas);
        drawBottomLeft(saveableCanvas);
        drawTopRight(saveableCanvas);
        drawBottomRight(saveableCanvas);
        canvas.drawBitmap(bitmap, 0, 0, xferPaint);
        // The bitmap is recycled right after copying, since a new one is created on the next draw.
        bitmap.recycle();
    }
}
