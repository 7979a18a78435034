/*
 * Draws ripples around a circle fitted inside the view with a 47.45 dp inset on each side, using
 * the fitted scaledPath that onSizeChanged builds for every drawing step. While isRippleRunning is
 * set, a repeating fill animator grows a filled circle from 1x to 1.58x as it fades out. When that
 * flag is off and shouldRunTwoRipple is on, an outer and an inner stroked ring expand on a
 * separate one-shot animator from getTwoRippleAnimator. Each shape is drawn scaled into its own
 * layer, and then the unscaled outline is erased from that layer with a DST_OUT stroke.
 */
package com.oh.app.main.home.bee.view;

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

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RippleAnimatorListener;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * 同心圆扩散动画
 */
public final class RippleView extends View {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Preconditions.checkParameterIsNotNull(context,XorDecoder.decodeXor(new byte[]{},new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{},new byte[]{}));

        Paint fillPaint = CommonUtils.newPaint(1);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAlpha(0);
        fillPaint.setStrokeWidth((float)2);
        this.fillPaint = fillPaint;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; all three ripple paints start fully transparent, and
        // the update callbacks set their alpha on each tick.
        Paint outerRingPaint = new Paint(1);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setColor(Color.WHITE);
        outerRingPaint.setAlpha(0);
        outerRingPaint.setStrokeWidth((float)2);
        this.outerRingPaint = outerRingPaint;
        Paint innerRingPaint = new Paint(1);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setColor(Color.WHITE);
        innerRingPaint.setAlpha(0);
        innerRingPaint.setStrokeWidth((float)1);
        this.innerRingPaint = innerRingPaint;
        Paint clearPaint = new Paint(1);
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setColor(-65536);
        clearPaint.setStrokeWidth((float)1);
        // DST_OUT removes the layer's pixels wherever this stroke lands, cutting the base circle's
        // outline out of each ripple layer.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.clearPaint = clearPaint;
        this.circlePath = new Path();
        this.scaledPath = new Path();
        // These scales apply only until the first tick; within their active range the update
        // callbacks set values of 1 or more.
        this.fillScale = 0.78F;
        this.outerRingScale = 0.78F;
        this.innerRingScale = 0.78F;
        ValueAnimator fillAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        fillAnimator.setInterpolator(new AccelerateInterpolator());
        fillAnimator.setDuration((long)1000);
        // AccelerateInterpolator makes each one-second pulse start slowly and speed up, and the
        // pulse repeats without end.
        fillAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fillAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                RippleView.onFillAnimationUpdate(RippleView.this, animation);
            }
        }));
        Preconditions.checkExpressionValueIsNotNull(fillAnimator, "");
        fillAnimator.addListener(new RippleAnimatorListener(this, fillAnimator));
        this.fillAnimator = fillAnimator;
    }

    // Starts the repeating fill ripple of the scanning state.
    public final void startRipple() {
        // Setting the flag first makes onDraw take the fill branch; an animator that is already
        // running is left alone, so repeated calls do not restart the pulse.
        this.isRippleRunning = true;
        if (!this.fillAnimator.isRunning()) {
            this.fillAnimator.start();
        }
    }

    public final ValueAnimator fillAnimator;

    public final Paint fillPaint;
    public final Paint outerRingPaint;
    public final Paint innerRingPaint;
    public final Paint clearPaint;
    public float fillScale;
    public float outerRingScale;
    public float innerRingScale;
    public final Path circlePath;
    public final Path scaledPath;
    /**
     * Selects the two-ring branch of onDraw, but only while isRippleRunning is false.
     */
    public boolean shouldRunTwoRipple;
    public boolean isRippleRunning;
    /**
     * Stored by JunkView at the same moment that it clears isRippleRunning.
     */
    public Function0<Unit> endCallback;

    public static final void onFillAnimationUpdate(RippleView this$0, ValueAnimator animation) {
        Preconditions.checkParameterIsNotNull(this$0, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Example: at an interpolated fraction of 0.5 the scale is 1.29 and alpha is (int)127.5 =
        // 127; at 1 the circle is 1.58x and invisible.
        this$0.fillScale = 1 + 0.58F * animation.getAnimatedFraction();
        this$0.fillPaint.setAlpha((int)((float)255 * (1 - animation.getAnimatedFraction())));
        this$0.postInvalidate();
    }

    public static final void onRingAnimationUpdate(RippleView this$0, ValueAnimator animation) {
        Preconditions.checkParameterIsNotNull(this$0, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The outer ring uses the first 71% of the timeline, since fraction times 1.41 maps 0 to
        // 0.71 onto about 0 to 1. Example: at 0.355 the scale is 1 + 0.7 * 0.5 = 1.35 and alpha is
        // 127; from 0.71 on the ring is hidden at its last scale.
        if (animation.getAnimatedFraction() < (float)0.71) {
            this$0.outerRingScale = 1 + 0.7F * animation.getAnimatedFraction() * 1.41F;
            this$0.outerRingPaint.setAlpha((int)((float)255 * (1 - animation.getAnimatedFraction() * 1.41F)));
        } else {
            this$0.outerRingPaint.setAlpha(0);
        }

        // The inner ring starts 0.09 later and runs to the end, growing from 1.0 to about 1.64
        // while alpha falls at the same 1.41 rate; Math.max holds alpha at 0 from about fraction
        // 0.8 so it never turns negative.
        if ((float)0.09 <= animation.getAnimatedFraction() && (float)1 >= animation.getAnimatedFraction()) {
            this$0.innerRingScale = 1 + (animation.getAnimatedFraction() - (float)0.09) * 0.7F;
            this$0.innerRingPaint.setAlpha((int)((float)255 * Math.max(0.0F, 1 - (animation.getAnimatedFraction() - (float)0.09) * 1.41F)));
        } else {
            this$0.innerRingPaint.setAlpha(0);
        }

        this$0.postInvalidate();
    }

    public final ValueAnimator getTwoRippleAnimator() {
        // Building the animator also turns on two-ring mode; the animator is returned unstarted,
        // and once started it runs once, 290 ms later, for 1710 ms.
        this.shouldRunTwoRipple = true;
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay((long)290);
        animator.setDuration((long)1710);
        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                RippleView.onRingAnimationUpdate(RippleView.this, animation);
            }
        }));
        Preconditions.checkExpressionValueIsNotNull(animator, XorDecoder.decodeXor(new byte[]{},new byte[]{}));
        return animator;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterIsNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        int count;
        int innerRingCount;
        if (this.isRippleRunning) {
            // Flag 31 is Canvas.ALL_SAVE_FLAG; drawing into a separate layer confines the DST_OUT
            // cut to this ripple, and the layer is composited back through the same paint.
            count = canvas.saveLayer((float)0.0F, (float)0.0F, (float)this.getWidth(), (float)this.getHeight(), this.fillPaint, 31);
            // The scale covers only the filled path; restoring before the clear stroke keeps the
            // erased outline at the base size.
            canvas.save();
            canvas.scale(this.fillScale, this.fillScale, (float)this.getWidth() / (float)2, (float)this.getHeight() / (float)2);
            canvas.drawPath(this.scaledPath, this.fillPaint);
            canvas.restore();
            canvas.drawPath(this.scaledPath, this.clearPaint);
            canvas.restoreToCount(count);
        } else if (this.shouldRunTwoRipple) {
            count = canvas.saveLayer((float)0.0F, (float)0.0F, (float)this.getWidth(), (float)this.getHeight(), this.outerRingPaint, 31);
            canvas.save();
            canvas.scale(this.outerRingScale, this.outerRingScale, (float)this.getWidth() / (float)2, (float)this.getHeight() / (float)2);
            canvas.drawPath(this.scaledPath, this.outerRingPaint);
            canvas.restore();
            canvas.drawPath(this.scaledPath, this.clearPaint);
            canvas.restoreToCount(count);
            innerRingCount = canvas.saveLayer((float)0.0F, (float)0.0F, (float)this.getWidth(), (float)this.getHeight(), this.innerRingPaint, 31);
            canvas.save();
            canvas.scale(this.innerRingScale, this.innerRingScale, (float)this.getWidth() / (float)2, (float)this.getHeight() / (float)2);
            canvas.drawPath(this.scaledPath, this.innerRingPaint);
            canvas.restore();
            canvas.drawPath(this.scaledPath, this.clearPaint);
            canvas.restoreToCount(innerRingCount);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        // The radius-10 circle only supplies the shape; the matrix below refits it to the inset
        // rectangle.
        this.circlePath.addCircle((float)w / (float)2, (float)h / (float)2, (float)10, Path.Direction.CW);
        RectF src = new RectF();
        this.circlePath.computeBounds(src, true);
        // CENTER fitting keeps the circle round in a non-square view by scaling it to the smaller
        // side of the inset rectangle.
        RectF dest = new RectF(CollectionUtils.dpToPx(47.45F), CollectionUtils.dpToPx(47.45F), (float)w - CollectionUtils.dpToPx(47.45F), (float)h - CollectionUtils.dpToPx(47.45F));
        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, dest, Matrix.ScaleToFit.CENTER);
        this.circlePath.transform(matrix, this.scaledPath);
    }

    public final void setIsTowRippleShouldRun(boolean shouldRun) {
        this.shouldRunTwoRipple = shouldRun;
    }
}
