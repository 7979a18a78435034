/*
 * Wraps a single drawable and forwards nearly all drawing, sizing, tint and state calls to it, so
 * the inner drawable can be swapped while hosts keep referring to the wrapper. The wrapper
 * registers itself as the wrapped drawable's callback and passes its invalidation and scheduling
 * requests up to its own callback, so redraws and animations still work through the extra layer.
 */
package nc.renaelcrepus.tna.clean;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class WrapperDrawable extends Drawable implements Drawable.Callback {

    /**
     * Most forwarding methods use it without a null check, so it must be non-null before any of
     * them run.
     */
    public Drawable wrapped;

    public WrapperDrawable(Drawable wrapped) {
        if (this.wrapped != null) this.wrapped.setCallback(null);
        this.wrapped = wrapped;
        // Registering as the callback routes the wrapped drawable's invalidate and schedule
        // requests into the callback methods below.
        if (wrapped != null) wrapped.setCallback(this);
    }

    public Drawable getWrapped() {
        return wrapped;
    }

    /**
     * Detaches the old drawable first so it can no longer invalidate or schedule through this
     * wrapper, then attaches the new one; the new drawable keeps its own bounds until this
     * wrapper's bounds next change.
     */
    public void setWrapped(Drawable drawable) {
        if (this.wrapped != null) this.wrapped.setCallback(null);
        this.wrapped = drawable;
        if (drawable != null) drawable.setCallback(this);
    }

    @Override
    public boolean isAutoMirrored() {
        return wrapped.isAutoMirrored();
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        wrapped.setAutoMirrored(mirrored);
    }

    @Override
    public void setHotspot(float x, float y) {
        wrapped.setHotspot(x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        wrapped.setHotspotBounds(left, top, right, bottom);
    }

    @Override
    public void setTint(int tintColor) {
        wrapped.setTint(tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        wrapped.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        wrapped.setTintMode(tintMode);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws without any translation, relying on onBoundsChange having copied the wrapper's
        // bounds onto the wrapped drawable.
        wrapped.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Invalidation from the wrapped drawable is raised again as this wrapper's own, reaching
        // whatever host holds the wrapper.
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Copies every bounds change onto the wrapped drawable so both occupy the same rectangle.
        wrapped.setBounds(bounds);
    }

    @Override
    public boolean onLevelChange(int level) {
        return wrapped.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        wrapped.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public boolean setState(int[] stateSet) {
        // State is kept only in the wrapped drawable; getState reads it back from there, and the
        // return value tells whether its appearance changed.
        return wrapped.setState(stateSet);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // With short-circuit ||, the wrapped drawable is updated only when the wrapper's own
        // visibility did not change, that is, when super returns false.
        return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
