/*
 * Draws its image as a circle. onMeasure records the view size and radius, and each onDraw builds
 * a shader from the current bitmap, scales it with the shared matrix and fills a circle centered
 * in the view.
 */
package com.miremex.packet.chatapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    private Matrix matrix;//矩阵对象，用于对图片进行缩放以适应ImageView的显示大小

    private Paint paint;
    private float radius;//圆形图片的半径

    private float viewWidth;
    private float viewHeight;


    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }


    /**
     * The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    private BitmapShader createShader() {
        Drawable drawable = getDrawable(); //实际为BitmapDrawable类型
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap(); //获取Bitmap对象
        //创建BitmapShader对象
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //以下代码是创建图片的缩放的缩放比例
        float scaleX = viewWidth / bitmap.getWidth();
        float scaleY = viewHeight / bitmap.getHeight();
        // Example: a 100x100 view with a 200x100 bitmap gives scaleX 0.5 and scaleY 1.0, so the
        // scale is 1.0. The matrix only scales and never translates, so the bitmap stays anchored
        // at the top-left and the extra width falls outside the circle on the right.
        float scale = Math.max(scaleX, scaleY); //获取最大的缩放比例，scaleType为centerCrop，当ImageView的长或宽和图片一样大时，会有一个方向和图片大小不匹配。
        matrix.setScale(scale, scale); //如果想采用其他的scaleType，可以通过设置不同的scale值来达到目的。

        shader.setLocalMatrix(matrix);   //设置矩阵
        return shader;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new shader is built on every draw, so a new drawable shows at the next draw.
        paint.setShader(createShader());//创建着色器
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);//绘制圆形
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();       //控件的宽度
        viewHeight = getMeasuredHeight();     //控件的高度
        // Half the shorter side, so the circle fits inside the view; a 120x80 view gives radius
        // 40, centered at (60, 40).
        radius = Math.min(viewWidth, viewHeight) / 2;//计算出圆形图片的半径
    }
}
