package com.oh.app.main.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RippleRepeatListener;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Hexagon ripples around the scan button: a repeating filled ripple while scanning
 * ({@link #startRipple()}), and two expanding rings per idle "breath" ({@link #getTwoRippleAnimator()}).
 */
public final class HexagonRippleView extends View {
    public final Paint fillPaint = new Paint(1);
    public final Paint outerRingPaint = new Paint(1);
    public final Paint innerRingPaint = new Paint(1);
    public final Paint clearPaint = new Paint(1);
    public final Path hexagonPath = new Path();
    public final Path scaledPath = new Path();
    public final ValueAnimator fillAnimator;
    public float fillScale = 1.0F;
    public float outerRingScale = 1.0F;
    public float innerRingScale = 1.0F;
    public boolean twoRippleShouldRun;
    // While true the fill ripple repeats; once false it stops at the end of its cycle and runs onRippleFinished.
    public boolean rippleShouldRun;
    public Function0<Unit> onRippleFinished;

    public HexagonRippleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint.setColor(Color.WHITE);
        this.fillPaint.setAlpha(0);
        this.fillPaint.setStrokeWidth(2.0F);
        this.outerRingPaint.setStyle(Paint.Style.STROKE);
        this.outerRingPaint.setColor(Color.WHITE);
        this.outerRingPaint.setAlpha(0);
        this.outerRingPaint.setStrokeWidth(2.0F);
        this.innerRingPaint.setStyle(Paint.Style.STROKE);
        this.innerRingPaint.setColor(Color.WHITE);
        this.innerRingPaint.setAlpha(0);
        this.innerRingPaint.setStrokeWidth(1.0F);
        // Cuts the button's own hexagon out of the ripple layer, so only the part outside it shows.
        this.clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.clearPaint.setStrokeWidth(1.0F);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        String pathData = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        CollectionUtils.parsePath(pathData, this.hexagonPath);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> onFillAnimationUpdate(this, animation));
        animator.addListener(new RippleRepeatListener(this, animator));
        this.fillAnimator = animator;
    }

    // Starts the repeating fill ripple of the scanning state.
    public final void startRipple() {
        this.rippleShouldRun = true;
        if (!this.fillAnimator.isRunning()) {
            this.fillAnimator.start();
        }
    }

    public final void setIsTowRippleShouldRun(boolean shouldRun) {
        this.twoRippleShouldRun = shouldRun;
    }

    public final ValueAnimator getTwoRippleAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(290L);
        animator.setDuration(1710L);
        animator.addUpdateListener(animation -> onRingAnimationUpdate(this, animation));
        return animator;
    }

    public static final void onFillAnimationUpdate(HexagonRippleView view, ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        view.fillScale = 1 + 0.58F * fraction;
        view.fillPaint.setAlpha((int) (255 * (1 - fraction)));
        view.postInvalidate();
    }

    public static final void onRingAnimationUpdate(HexagonRippleView view, ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        if (fraction < 0.71F) {
            view.outerRingScale = 1 + 0.7F * fraction * 1.41F;
            view.outerRingPaint.setAlpha(alpha(1 - fraction * 1.41F));
        } else {
            view.outerRingPaint.setAlpha(0);
        }
        if (fraction >= 0.09F) {
            view.innerRingScale = 1 + (fraction - 0.09F) * 0.7F;
            view.innerRingPaint.setAlpha(alpha(1 - (fraction - 0.09F) * 1.41F));
        } else {
            view.innerRingPaint.setAlpha(0);
        }
        view.postInvalidate();
    }

    private static int alpha(float strength) {
        return (int) (255 * Math.max(0.0F, Math.min(1.0F, strength)));
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        RectF src = new RectF();
        this.hexagonPath.computeBounds(src, true);
        float inset = CollectionUtils.dpToPxFloat(40.0F);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, new RectF(inset, inset, width - inset, height - inset), Matrix.ScaleToFit.CENTER);
        this.hexagonPath.transform(matrix, this.scaledPath);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (this.rippleShouldRun) {
            drawScaled(canvas, this.fillPaint, this.fillScale);
        } else if (this.twoRippleShouldRun) {
            drawScaled(canvas, this.outerRingPaint, this.outerRingScale);
            drawScaled(canvas, this.innerRingPaint, this.innerRingScale);
        }
    }

    private void drawScaled(Canvas canvas, Paint paint, float scale) {
        int count = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null);
        canvas.save();
        canvas.scale(scale, scale, getWidth() / 2.0F, getHeight() / 2.0F);
        canvas.drawPath(this.scaledPath, paint);
        canvas.restore();
        canvas.drawPath(this.scaledPath, this.clearPaint);
        canvas.restoreToCount(count);
    }
}
