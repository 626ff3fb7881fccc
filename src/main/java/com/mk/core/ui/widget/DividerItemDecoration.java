/*
 * Draws a divider after each RecyclerView child and reserves the matching space for it.
 * Orientation 0 draws horizontal lines below the children of a vertical list, and orientation 1
 * draws vertical lines to the right of the children of a horizontal list. getItemOffsets and the
 * two draw methods use the same dividerHeight, so the gap that is reserved and the rectangle that
 * is painted line up. The theme's listDivider drawable and an optional Paint can both paint that
 * rectangle. Within one child the drawable is drawn first.
 */
package com.mk.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线Item修饰
 */
@SuppressWarnings("unused")
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute read in the constructor to get the platform list divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Paint dividerPaint;
    private Drawable divider;
    private int orientation;
    /**
     * Divider thickness in pixels. It is the height of the gap and drawn rectangle in vertical
     * mode and the width in horizontal mode.
     */
    private int dividerHeight = 2;
    private boolean drawTop;
    private int topOffset = 0;

    public DividerItemDecoration(Context context, int orientation) {
        // Only 0 and 1 are accepted, because getItemOffsets and onDraw treat every value other
        // than 1 as the vertical case.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The typed array must be recycled once the drawable is read.
        a.recycle();
        drawTop = true;
    }

    /**
     * Adds a solid-color fill on top of the theme drawable. Without this constructor dividerPaint
     * stays null and only the drawable is drawn.
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int color) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Lines span the parent's width inside its horizontal padding, so dividers never draw under
     * the left or right padding.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // drawTop is set to true by the constructor, so this skip of the first visible child
            // only applies when that flag is false.
            if (!drawTop) {
                if (i == 0) {
                    continue;
                }
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider sits just below the child's bottom margin. For example, a child with
            // bottom 300, bottomMargin 8 and dividerHeight 2 gets a divider from y 308 to 310.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                // The drawable is stretched to dividerHeight, not to its intrinsic size.
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The horizontal case mirrors drawVertical: the strip starts after the child's right
            // margin and spans the parent's height inside its vertical padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerPaint.setColor(dividerColor);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //判断是否垂直
        if (orientation == 0 && parent.getChildCount() > 0) {
            //第一项且topOffset大于0时，顶部偏移topOffset，底部偏移分割线高度
            int childPosition = parent.getChildLayoutPosition(view);
            // Only the first adapter position in a vertical list gets the extra top gap. With
            // topOffset 20 and dividerHeight 2, that item's offsets are top 20 and bottom 2.
            if (topOffset > 0 && childPosition == 0) {
                outRect.set(0, topOffset, 0, dividerHeight);
                return;
            }
        }
        // Every other item reserves dividerHeight at its bottom, which is where drawVertical
        // paints, or at its right in orientation 1, which is where drawHorizontal paints.
        if (orientation == 1) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // onDraw paints beneath the children, so the dividers appear only in the gaps that
        // getItemOffsets reserved.
        if (orientation == 1) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
