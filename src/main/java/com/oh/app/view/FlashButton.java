/*
 * A button that repeatedly sweeps a white shine image across itself. onSizeChanged scales the
 * shine bitmap to the button height and builds an alpha mask covering the whole button. startFlash
 * runs a linear 1450 ms animator, infinite by default, whose updates move shineOffset through
 * updateShine, and onDraw composites the shine through the mask on top of the normal button
 * drawing. The animating flag ties these together: onDraw draws the shine only while it is set,
 * and at each repeat the animator cancels itself if the flag is cleared, or otherwise picks its
 * blend mode from the pressed state that onTouchEvent tracks.
 */
package com.oh.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.oh.app.common.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BitmapUtil;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class FlashButton extends AppCompatButton {
    /**
     * Used for the mask fill, the layer and both bitmap draws; its xfermode is set only around the
     * mask draw.
     */
    public final Paint flashPaint;
    /**
     * Built in onSizeChanged; it stays null if the size checks there fail, and onDraw then draws
     * no shine.
     */
    public Bitmap maskBitmap;
    /**
     * Starts as the unscaled drawable and is replaced by a copy scaled to the button height.
     */
    public Bitmap shineBitmap;
    /**
     * Distance the shine travels: button width plus twice the shine width, so it starts and ends
     * fully off the button.
     */
    public float shineWidth;
    /**
     * Left x of the shine; it starts at minus the shine width, just off the left edge.
     */
    public float shineOffset;
    public boolean animating;
    /**
     * Tracks touch down and up; read only at each animation repeat.
     */
    public boolean pressed;
    /**
     * SRC_IN keeps the shine inside the mask; CLEAR, chosen while pressed, wipes the layer, so no
     * shine shows for that cycle.
     */
    public PorterDuffXfermode xfermode;
    /**
     * Read only when startFlash builds an animator, so a later change does not affect one already
     * running.
     */
    public int repeatCount;
    public ValueAnimator flashAnimator;

    public FlashButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        this.flashPaint = new Paint();
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        this.repeatCount = ValueAnimator.INFINITE;
        Drawable drawable = context.getResources().getDrawable(R.drawable.button_flash);
        Preconditions.checkExpressionValueIsNotNull(drawable, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(drawable, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Bitmap bitmap = BitmapUtil.toBitmap(drawable, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            // A 1x1 bitmap keeps a shine with a nonzero size available to the later scaling and
            // offset maths.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Preconditions.checkExpressionValueIsNotNull(bitmap, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        this.shineBitmap = bitmap;
        this.shineOffset = -bitmap.getWidth();
        this.flashPaint.setAntiAlias(true);
        // Opaque white, so the mask filled with this paint has full alpha over the button.
        this.flashPaint.setColor(Color.WHITE);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The mask and scaled shine are rebuilt only for a nonzero size no wider than the screen
        // and no taller than 100dp; otherwise both are left unchanged.
        if (w > 0 && h > 0) {
            // Screen width and density are cached in static fields, with -1 meaning not yet read.
            if (BitmapUtil.screenWidth == -1) {
                BitmapUtil.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            }
            if (w <= BitmapUtil.screenWidth) {
                if (BitmapUtil.screenDensity == -1.0f) {
                    BitmapUtil.screenDensity = Resources.getSystem().getDisplayMetrics().density;
                }
                if (!(((float) h) > BitmapUtil.screenDensity * ((float) 100))) {
                    Bitmap bitmap = this.shineBitmap;
                    if (bitmap == null) {
                        Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    float scaleHeight = ((float) h) / bitmap.getHeight();
                    // A stretch above 5x is skipped, e.g. a 20px-tall shine on a 120px button
                    // gives 6 and builds nothing.
                    if (!(scaleHeight > 5.0f)) {
                        Bitmap bitmap2 = this.shineBitmap;
                        if (bitmap2 == null) {
                            Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        Bitmap bitmap3 = this.shineBitmap;
                        if (bitmap3 == null) {
                            Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        // The width is scaled by the height factor, keeping the shine's aspect
                        // ratio.
                        int width = (int) (((float) bitmap3.getWidth()) * scaleHeight);
                        Bitmap source = bitmap2;
                        Preconditions.checkParameterIsNotNull(source, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        int width2 = source.getWidth();
                        // A zero-size source is treated as size 1 so the scale factors never
                        // divide by zero.
                        if (!(width2 > 0)) {
                            width2 = 1;
                        }
                        int height = source.getHeight();
                        if (!(height > 0)) {
                            height = 1;
                        }
                        Matrix matrix = new Matrix();
                        matrix.postScale(((float) width) / ((float) width2), ((float) h) / height);
                        Bitmap scaled = Bitmap.createBitmap(source, 0, 0, width2, height, matrix, true);
                        Preconditions.checkExpressionValueIsNotNull(scaled, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        // Later resizes scale this copy, not the original drawable.
                        this.shineBitmap = scaled;
                        // e.g. a 300px button with a 40px shine gives 380px.
                        this.shineWidth = ((float) 2) * ((float) scaled.getWidth()) + ((float) w);
                        // ALPHA_8 stores coverage only; filled with the opaque paint, it marks the
                        // whole button for the blend in onDraw.
                        Bitmap createBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
                        Preconditions.checkExpressionValueIsNotNull(createBitmap, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        this.maskBitmap = createBitmap;
                        Bitmap bitmap5 = this.maskBitmap;
                        if (bitmap5 == null) {
                            Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        Canvas maskCanvas = new Canvas(bitmap5);
                        maskCanvas.drawRect(new RectF(0.0f, 0.0f, (float) w, (float) h), this.flashPaint);
                        return;
                    }
                    return;
                }
            }
        }
    }

    // Moves the shine across the button during the first part of each cycle.
    public static final void updateShine(FlashButton button, ValueAnimator animator) {
        Preconditions.checkParameterIsNotNull(button, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // 0.31034482 is 9/29, so in a 1450 ms cycle the sweep takes 450 ms and the shine rests off
        // the right edge for the remaining 1000 ms.
        if (animator.getAnimatedFraction() < 0.31034482f) {
            Bitmap bitmap = button.shineBitmap;
            if (bitmap == null) {
                Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            float start = -bitmap.getWidth();
            float width = button.shineWidth;
            // 3.2222223 is 29/9, which stretches the sweep part of the fraction to 0..1; with
            // 380px and a 40px shine the offset runs from -40 to 340.
            button.shineOffset = animator.getAnimatedFraction() * width * 3.2222223f + start;
            // Outside the sweep nothing invalidates, so the button is not redrawn by the animation
            // during the rest period.
            button.invalidate();
        }
    }

    public final int getRepeatCount() {
        return this.repeatCount;
    }

    public final void setRepeatCount(int i) {
        this.repeatCount = i;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterIsNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        // Without the flag or a mask, only the normal button is drawn.
        if (!this.animating || this.maskBitmap == null) {
            return;
        }
        // The shine and mask are blended in an offscreen layer, so the blend does not touch the
        // button drawing beneath.
        int restoreCount = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.flashPaint, 31);
        Bitmap bitmap = this.shineBitmap;
        if (bitmap == null) {
            Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        canvas.drawBitmap(bitmap, this.shineOffset, 0.0f, this.flashPaint);
        // With SRC_IN, the mask draw keeps white only where the shine has alpha, clipped to the
        // button rectangle.
        this.flashPaint.setXfermode(this.xfermode);
        Bitmap bitmap2 = this.maskBitmap;
        if (bitmap2 == null) {
            Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, this.flashPaint);
        // Reset so the next frame's shine draw uses normal blending.
        this.flashPaint.setXfermode(null);
        // Restoring composites the layer onto the button.
        canvas.restoreToCount(restoreCount);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag lets a later startFlash, after the view is attached again, build a
        // fresh animator.
        this.animating = false;
        if (this.flashAnimator != null) {
            this.flashAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Preconditions.checkParameterIsNotNull(motionEvent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        switch (motionEvent.getAction()) {
            // Cases 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL.
            case 0:
                this.pressed = true;
                break;
            case 1:
            case 3:
                this.pressed = false;
                break;
        }
        // The event still reaches the button, so clicks behave normally.
        return super.onTouchEvent(motionEvent);
    }

    public final void startFlash() {
        // A no-op while animating, so repeated calls do not restart the sweep.
        if (!this.animating) {
            // Cancels an animator that is still running after the flag was cleared but before its
            // next repeat.
            if (this.flashAnimator != null) {
                this.flashAnimator.cancel();
            }
            this.animating = true;
            ValueAnimator flashAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            flashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    updateShine(FlashButton.this, valueAnimator);
                }
            });
            flashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public final void onAnimationRepeat(Animator animator) {
                    Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Once the flag is cleared, the cancel is posted to the view's queue instead
                    // of running inside this callback.
                    if (!FlashButton.this.animating) {
                        FlashButton.this.post(new Runnable() {
                            @Override // java.lang.Runnable
                            public final void run() {
                                cancelAnimator(animator);
                            }
                        });
                        return;
                    }
                    // The blend mode is chosen once per repeat, so a press takes effect from the
                    // next cycle.
                    FlashButton.this.xfermode = new PorterDuffXfermode(FlashButton.this.pressed ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_IN);
                }

                public static final void cancelAnimator(Animator animator) {
                    Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    animator.cancel();
                }
            });
            // repeatCount is read here, so it must be set before startFlash.
            flashAnimator.setRepeatCount(this.repeatCount);
            flashAnimator.setRepeatMode(ValueAnimator.RESTART);
            flashAnimator.setDuration(1450L).setInterpolator(new LinearInterpolator());
            flashAnimator.start();
            // Kept so detach and a later startFlash can cancel it.
            this.flashAnimator = flashAnimator;
        }
    }
}
