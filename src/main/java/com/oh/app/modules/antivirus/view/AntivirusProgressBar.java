/*
 * Draws an animated progress bar: a bitmap scrolls sideways as a wave, and a white rectangle
 * covers the share of the width given by progress. The bitmap is loaded once in the constructor.
 * The first onSizeChanged creates and starts a looping animator, whose listener writes waveOffset
 * and redraws, and onDetachedFromWindow cancels it. Callers set the fill through setProgress,
 * where 1 covers the full width.
 */
package com.oh.app.modules.antivirus.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.oh.app.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BitmapUtil;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AntivirusProgressBar extends View {
    public final Paint paint;
    public final Bitmap bitmap;
    /**
     * Share of the width that is filled; 0.5 on a 300 px wide view fills x 0 to 150.
     */
    public float progress;
    /**
     * Horizontal shift of the wave bitmap, animated from 0 up to the bitmap width.
     */
    public float waveOffset;
    public ValueAnimator animator;
    
    public AntivirusProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        this.paint = paint;
        // The drawable has to decode to a bitmap; checkNotNull rejects a null result, so onDraw
        // and the animator range can rely on it.
        Bitmap decodeResource = BitmapUtil.decodeResource(context, R.drawable.svg_antivirus_scan_progress_backage);
        Preconditions.checkNotNull(decodeResource);
        this.bitmap = decodeResource;
    }
    
    public final Paint getPaint() {
        return this.paint;
    }
    
    public final float getProgress() {
        return this.progress;
    }
    
    /**
     * postInvalidate, unlike invalidate, may be called off the UI thread, so progress can be
     * pushed from a worker.
     */
    public final void setProgress(float value) {
        this.progress = value;
        postInvalidate();
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNullParameter(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        // Two copies are drawn side by side, the second one bitmap width to the left. With a 100
        // px bitmap at offset 40 they span -60 to 140, so x 0 to 100 stays covered for any offset
        // in the animated range.
        canvas.drawBitmap(bitmap, waveOffset, 0.0f, paint);
        canvas.drawBitmap(bitmap, waveOffset - bitmap.getWidth(), 0.0f, paint);
        
        // The fill is drawn after the wave so that it sits on top of it.
        canvas.drawRect(0.0f, 0.0f, getWidth() * progress, getHeight(), paint);
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    
        // The null check stops later resizes from starting a second animator; the range comes from
        // the bitmap width, not from the view size.
        if(animator == null) {
            ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, bitmap.getWidth());
            this.animator = mAnimator;
            Preconditions.checkNotNull(mAnimator);
            mAnimator.setDuration(3000);
        
            ValueAnimator mAnimator2 = this.animator;
            Preconditions.checkNotNull(mAnimator2);
            mAnimator2.setInterpolator(new LinearInterpolator());
        
            ValueAnimator mAnimator3 = this.animator;
            Preconditions.checkNotNull(mAnimator3);
            mAnimator3.addUpdateListener((animation) -> updateWaveOffset(this, animation));
        
            ValueAnimator mAnimator4 = this.animator;
            Preconditions.checkNotNull(mAnimator4);
            // A linear, endlessly repeating run scrolls one bitmap width every 3 seconds. The jump
            // from the width back to 0 is seamless, because the left copy then sits exactly where
            // the right one was.
            mAnimator4.setRepeatCount(ValueAnimator.INFINITE);
        
            ValueAnimator mAnimator5 = this.animator;
            Preconditions.checkNotNull(mAnimator5);
            mAnimator5.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless loop once the view leaves the window.
        if (animator != null) {
            animator.cancel();
        }
    }
    
    /**
     * Update listener: copies the animator's current float into waveOffset and schedules a redraw.
     * A null value is turned into a NullPointerException before the cast.
     */
    public static final void updateWaveOffset(AntivirusProgressBar that, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(that, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if(animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        that.waveOffset = (Float) animatedValue;
        that.postInvalidate();
    }
}
