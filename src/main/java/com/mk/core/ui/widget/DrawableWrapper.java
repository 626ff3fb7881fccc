/*
 * Wraps one Drawable and forwards drawing, sizing, state and callbacks to it, so the wrapped
 * drawable can be swapped while the wrapper stays attached to its host. The wrapper registers
 * itself as the inner drawable's callback. invalidateSelf and scheduleSelf are sent to the inner
 * drawable, which calls back into invalidateDrawable or scheduleDrawable. Those call Drawable's
 * own implementations and so reach the wrapper's host. Alpha, color filter, dither and bitmap
 * filtering are remembered when set, so setDrawable can apply them again to a new inner drawable.
 */
package com.mk.core.ui.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A wrapper class for {@link Drawable}
 */
@SuppressWarnings({"deprecation", "unused"})
public class DrawableWrapper extends Drawable implements Drawable.Callback {
    private Drawable drawable;
    // Nullable on purpose: null means the caller never set the value, so setDrawable leaves the
    // new drawable's own setting alone.
    private Integer alpha = null;
    private ColorFilter colorFilter = null;
    private Boolean dither = null;
    private Boolean filterBitmap = null;

    public DrawableWrapper(Drawable drawable) {
        this.drawable = drawable;
        // The drawable must be non-null, because setCallback is called on it at once.
        this.drawable.setCallback(this);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        // A null argument throws NullPointerException here. An equal drawable is a no-op, so
        // callbacks and state are not reset.
        if (drawable.equals(this.drawable)) {
            return;
        }

        // Bounds, configurations, level, state and visibility are captured before the old drawable
        // is detached, so the replacement looks and sizes like the one it replaces.
        Rect bounds = this.drawable.copyBounds();
        int changingConfigurations = this.drawable.getChangingConfigurations();
        int level = this.drawable.getLevel();
        int[] state = this.drawable.getState();
        boolean visible = this.drawable.isVisible();
        // Detaching the old drawable stops its invalidations and scheduled runnables from reaching
        // this wrapper.
        this.drawable.setCallback(null);

        this.drawable = drawable;
        this.drawable.setCallback(this);

        if (alpha != null) {
            this.drawable.setAlpha(alpha);
        }
        if (dither != null) {
            this.drawable.setDither(dither);
        }
        if (filterBitmap != null) {
            this.drawable.setFilterBitmap(filterBitmap);
        }
        if (colorFilter != null) {
            this.drawable.setColorFilter(colorFilter);
        }

        this.drawable.setBounds(bounds);
        this.drawable.setChangingConfigurations(changingConfigurations);
        this.drawable.setLevel(level);
        this.drawable.setState(state);
        // restart is false, so a visible replacement does not restart its animation.
        this.drawable.setVisible(visible, false);
        // This goes through the overridden invalidateSelf and the inner drawable's callback, so
        // the host redraws with the new drawable.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        getDrawable().draw(canvas);
    }

    @Override
    public Callback getCallback() {
        // Below Honeycomb this reports no callback at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return super.getCallback();
        } else {
            return null;
        }
    }

    @Override
    public int getChangingConfigurations() {
        return getDrawable().getChangingConfigurations();
    }

    @Override
    public ConstantState getConstantState() {
        return getDrawable().getConstantState();
    }

    @Override
    public Drawable getCurrent() {
        return getDrawable().getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return getDrawable().getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return getDrawable().getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return getDrawable().getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return getDrawable().getPadding(padding);
    }

    @Override
    public int[] getState() {
        return getDrawable().getState();
    }

    @Override
    public Region getTransparentRegion() {
        return getDrawable().getTransparentRegion();
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs) throws XmlPullParserException, IOException {
        getDrawable().inflate(r, parser, attrs);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Calls Drawable's own invalidateSelf, not the override, to notify this wrapper's host.
        // Calling the override would send the request back to the inner drawable and loop.
        super.invalidateSelf();
    }

    @Override
    public void invalidateSelf() {
        // The inner drawable calls back into invalidateDrawable, which completes the redraw
        // request.
        getDrawable().invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return getDrawable().isStateful();
    }

    @Override
    public Drawable mutate() {
        // Returns the wrapper itself without calling mutate on the inner drawable.
        return this;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Calls Drawable's own scheduleSelf so the runnable is posted through the host's callback.
        // The overridden scheduleSelf would send it back to the inner drawable.
        super.scheduleSelf(what, when);
    }

    @Override
    public void scheduleSelf(Runnable what, long when) {
        getDrawable().scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        getDrawable().setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The inner drawable is sized first, then Drawable's own bounds are set, so getBounds on
        // the wrapper matches the inner bounds.
        getDrawable().setBounds(left, top, right, bottom);
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        getDrawable().setBounds(bounds);
        super.setBounds(bounds);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        getDrawable().setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        colorFilter = cf;
        getDrawable().setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        this.dither = dither;
        getDrawable().setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        filterBitmap = filter;
        getDrawable().setFilterBitmap(filter);
    }

    @Override
    public boolean setState(int[] state) {
        return getDrawable().setState(state);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return getDrawable().setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        super.unscheduleSelf(what);
    }

    @Override
    public void unscheduleSelf(Runnable what) {
        getDrawable().unscheduleSelf(what);
    }
}
