/*
 * Draws a pill-shaped horizontal progress bar with two modes chosen in onDraw. While progress is
 * negative and a mask exists, an infinite 3-second animator moves waveOffset across the background
 * bitmap. Two copies of the bitmap are drawn side by side and cut to the rounded mask with DST_IN.
 * Otherwise a rounded track is drawn with a white fill over it, whose right edge is width * value
 * / 100, set at once or animated over 500 ms by setProgress. onSizeChanged must run with a
 * positive size before the scrolling mode can draw, since it builds trackRect, cornerRadius and
 * the mask.
 */
package com.oh.app.modules.spaceclean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import java.util.LinkedHashMap;

import kotlin.Unit;

import nc.renaelcrepus.tna.clean.BitmapUtil;
import nc.renaelcrepus.tna.clean.Callback;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ProgressView extends View {
    /**
     * Filled part of the bar, from x = 0 to the current right edge, written by setProgress and
     * updateProgressRect.
     */
    public final RectF progressRect;

    /**
     * Full view bounds, set in onSizeChanged; also the shape painted into maskBitmap.
     */
    public final RectF trackRect;
    public final Paint trackPaint;
    public final Paint fillPaint;
    /**
     * DST_IN keeps already-drawn pixels only where the mask pixel is opaque, which trims the
     * scrolled bitmap to the pill shape.
     */
    public final PorterDuffXfermode xfermode;
    /**
     * Moves waveOffset from 0 to the bitmap width; started only by setProgress(-1), cancelled by
     * other values and on detach.
     */
    public ValueAnimator animator;
    public final Bitmap backgroundBitmap;

    /**
     * Stays null until onSizeChanged sees a positive width and height; onDraw falls back to the
     * track-and-fill branch while it is null.
     */
    public Bitmap maskBitmap;
    public float cornerRadius;
    /**
     * Negative means the scrolling mode; setProgress keeps it in -1..100.
     */
    public int progress;
    public float waveOffset;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[0], new byte[0]));
        new LinkedHashMap();
        Context viewContext = this.getContext();
        byte[] encoded = new byte[0];
        byte[] key = new byte[0];
        Preconditions.checkExpressionValueIsNotNull(viewContext, XorDecoder.decodeXor(encoded, key));
        Bitmap bitmap = BitmapUtil.loadBitmap(viewContext, R.drawable.space_scan_progress_bg);
        Preconditions.checkNotNull(bitmap);
        this.backgroundBitmap = bitmap;
        this.fillPaint = new Paint();
        this.trackPaint = new Paint();
        this.trackRect = new RectF();
        this.progressRect = new RectF();
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // The view starts in the scrolling mode, but the animator is not started here, so
        // waveOffset stays 0 until setProgress(-1) is called.
        this.progress = -1;
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.WHITE);
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setStyle(Paint.Style.FILL);
        Paint paint = this.trackPaint;
        encoded = new byte[0];
        key = new byte[0];
        // If the colour string cannot be parsed, the exception is swallowed and the paint keeps
        // its default colour.
        try {
            paint.setColor(Color.parseColor(XorDecoder.decodeXor(encoded, key)));
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            // the track colour string is hidden (empty here): keep the paint's default colour
        }
        // One cycle shifts by exactly one bitmap width, so with the second copy drawn one width to
        // the left, the end and start frames line up and the infinite repeat has no visible jump.
        ValueAnimator scrollAnimator = ValueAnimator.ofFloat(new float[]{0.0F, (float) this.backgroundBitmap.getWidth()});
        Preconditions.checkExpressionValueIsNotNull(scrollAnimator, XorDecoder.decodeXor(new byte[0], new byte[0]));
        this.animator = scrollAnimator;
        this.animator.setDuration(3000L);
        ValueAnimator current = this.animator;
        if (current == null) {
            encoded = new byte[0];
            byte[] propertyKey = new byte[0];
            Preconditions.throwUninitialized(XorDecoder.decodeXor(encoded, propertyKey));
            throw null;
        }

        current.setRepeatCount(ValueAnimator.INFINITE);
        current = this.animator;
        if (current == null) {
            encoded = new byte[0];
            byte[] propertyKey = new byte[0];
            Preconditions.throwUninitialized(XorDecoder.decodeXor(encoded, propertyKey));
            throw null;
        }

        current.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                updateWaveOffset(ProgressView.this, it);
            }
        });
    }

    /**
     * Uses the animated Float as the fill's right edge and the current view height as its bottom;
     * a null animated value throws NullPointerException.
     */
    public static final void updateProgressRect(ProgressView view, ValueAnimator it) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[0], new byte[0]));
        RectF rect = view.progressRect;
        float left = (float) 0;
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            byte[] encoded = new byte[0];
            byte[] key = new byte[0];
            throw new NullPointerException(XorDecoder.decodeXor(encoded, key));
        } else {
            rect.set(left, 0.0F, ((Float) animatedValue).floatValue(), (float) view.getHeight());
            view.invalidate();
        }
    }

    /**
     * Stores the animated Float as the horizontal scroll offset, then requests a redraw.
     */
    public static final void updateWaveOffset(ProgressView view, ValueAnimator it) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[0], new byte[0]));
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            byte[] encoded = new byte[0];
            byte[] key = new byte[0];
            throw new NullPointerException(XorDecoder.decodeXor(encoded, key));
        } else {
            view.waveOffset = ((Float) animatedValue).floatValue();
            view.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            // Both conditions are needed: before the first layout the mask is null, so even a
            // negative progress takes the else branch.
            if (this.progress < 0 && this.maskBitmap != null) {
                // Indeterminate mode: scroll two copies of the background and keep only the part inside the rounded mask.
                int saveCount = canvas.saveLayer((float) 0, (float) 0, (float) this.getWidth(), (float) this.getHeight(), this.fillPaint, 31);
                canvas.drawBitmap(this.backgroundBitmap, this.waveOffset, (float) 0, (Paint) null);
                Bitmap bitmap = this.backgroundBitmap;
                // The second copy starts one width to the left. With width 400 and offset 150, the
                // copies cover -250..150 and 150..550, so x from 0 to 550 is filled at every
                // offset.
                canvas.drawBitmap(bitmap, this.waveOffset - (float) bitmap.getWidth(), (float) 0, (Paint) null);
                // fillPaint is shared with the normal fill and the mask painting. The xfermode is
                // set just for the mask and cleared right after, or later fills would mask instead
                // of paint.
                this.fillPaint.setXfermode(this.xfermode);
                bitmap = this.maskBitmap;
                if (bitmap == null) {
                    byte[] encoded = new byte[0];
                    byte[] key = new byte[0];
                    Preconditions.throwUninitialized(XorDecoder.decodeXor(encoded, key));
                    throw null;
                }

                canvas.drawBitmap(bitmap, (float) 0, (float) 0, this.fillPaint);
                this.fillPaint.setXfermode(null);
                // Restoring composites the masked layer back onto the view's canvas.
                canvas.restoreToCount(saveCount);
            } else {
                canvas.drawRoundRect(this.trackRect, this.cornerRadius, this.cornerRadius, this.trackPaint);
                canvas.drawRoundRect(this.progressRect, this.cornerRadius, this.cornerRadius, this.fillPaint);
            }

        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height makes the ends semicircular; for example, h = 20 gives radius 10.
        this.cornerRadius = (float) h / 2.0F;
        this.trackRect.set((float) 0, (float) 0, (float) w, (float) h);
        // Bitmap.createBitmap throws for a zero or negative size, so the mask is only rebuilt for
        // real sizes.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Preconditions.checkExpressionValueIsNotNull(mask, XorDecoder.decodeXor(new byte[0], new byte[0]));
        this.maskBitmap = mask;
        if (this.maskBitmap == null) {
            byte[] encoded = new byte[0];
            byte[] key = new byte[0];
            Preconditions.throwUninitialized(XorDecoder.decodeXor(encoded, key));
            throw null;
        }

        Canvas canvas = new Canvas(this.maskBitmap);
        // fillPaint has no xfermode here, so this paints an opaque white pill whose alpha later
        // defines what DST_IN keeps.
        canvas.drawRoundRect(this.trackRect, this.cornerRadius, this.cornerRadius, this.fillPaint);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite scroll animator once the view leaves the window.
        this.animator.cancel();
    }

    /**
     * Clamps the stored progress: -5 becomes -1, 150 becomes 100 and 40 stays 40. Only a value of
     * exactly -1 starts the scroll animator; any other value cancels it.
     */
    public final void setProgress(int value, boolean animation, Callback<Unit> listener) {
        int p = -1;
        if (value >= 0) {
            p = value;
        }

        if (value > 100) {
            p = 100;
        }

        this.progress = p;
        if (value == -1) {
            ValueAnimator current = this.animator;
            if (current == null) {
                byte[] encoded = new byte[0];
                byte[] key = new byte[0];
                Preconditions.throwUninitialized(XorDecoder.decodeXor(encoded, key));
                throw null;
            }

            current.start();
        } else {
            ValueAnimator current = this.animator;
            if (current == null) {
                byte[] encoded = new byte[0];
                byte[] key = new byte[0];
                Preconditions.throwUninitialized(XorDecoder.decodeXor(encoded, key));
                throw null;
            }

            current.cancel();
        }

        // The listener is only reached on the animated path with value >= 0; the immediate path
        // and negative values never call it.
        if (animation) {
            if (value >= 0) {
                // The fill always grows from 0, not from its previous edge. With width 300 and
                // value 40, it animates to 120.
                ValueAnimator anim = ValueAnimator.ofFloat(new float[]{0.0F, this.getWidth() * value / 100.0F});
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator it) {
                        updateProgressRect(ProgressView.this, it);
                    }
                });
                anim.setDuration((long) 500);
                anim.start();
                Preconditions.checkExpressionValueIsNotNull(anim, XorDecoder.decodeXor(new byte[0], new byte[0]));
                // Passed through AnimationEndListener, the listener runs once the 500 ms grow
                // animation ends.
                anim.addListener(new AnimationEndListener(listener));
            }
        } else {
            // Immediate path: same edge formula, applied at once, then redrawn.
            this.progressRect.set(0.0F, 0.0F, this.getWidth() * value / 100.0F, (float) this.getHeight());
            this.invalidate();
        }
    }
}
