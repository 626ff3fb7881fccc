package com.mk.core.ui.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width at a fixed width:height ratio.
 */
public class RatioImageView extends ImageView {
    private float ratioWidth;
    private float ratioHeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public void setRatio(float width, float height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // e.g. 360:138 on a 720 px width gives a 276 px height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * ratioHeight / ratioWidth);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
