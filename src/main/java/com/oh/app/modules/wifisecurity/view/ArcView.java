/*
 * Draws a filled green wedge that starts at 134 degrees and whose sweep is animated toward a
 * target angle at a fixed rate. animateTo builds a linear ValueAnimator from startAngle to the
 * target. Each frame goes through updateAngle, which stores sweepAngle, redraws the view and
 * passes the angle to the optional listener. The animating flag blocks new targets while an
 * animation runs unless forceReplace is set.
 */
package com.oh.app.modules.wifisecurity.view;

import kotlin.jvm.functions.Function1;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.oh.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;
import kotlin.Unit;

/**
 * 扇形角度控件
 */
public final class ArcView extends View {
    public final Paint arcPaint;
    /**
     * Set true in onAnimationStart and false in onAnimationEnd; while true, animateTo ignores
     * calls that do not force a replace.
     */
    public AtomicBoolean animating;
    /**
     * The sweep value the next animation begins from; the drawing start angle itself stays fixed
     * at 134 degrees in onDraw.
     */
    public float startAngle;
    /**
     * Current sweep in degrees that onDraw paints; written on every frame by updateAngle.
     */
    public float sweepAngle;
    /**
     * 角度/毫秒
     */
    public float speedFactor;
    // the animation that runs now; one that replaces it cancels it
    public ValueAnimator animator;

    /**
     * Optional angle listener; when null, frames only redraw the view.
     */
    public Function1<? super Float, Unit> Function1;

    public ArcView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Paint paint = CommonUtils.newPaint(1);
        paint.setColor(CollectionUtils.getColor(R.color.primary_green));
        this.arcPaint = paint;
        this.animating = new AtomicBoolean(false);
        // At 0.3 degrees per millisecond, a 90 degree change takes 300 ms.
        this.speedFactor = 0.3f;
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // The oval fills the whole view bounds, and useCenter true closes the arc to the centre so
        // a pie wedge is drawn.
        canvas.drawArc(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), 134.0F, this.sweepAngle, true, this.arcPaint);
    }

    /**
     * 设置角度变化监听
     */
    public final void setAngleProgressListener(@NotNull Function1<? super Float, Unit> listener) {
        this.Function1 = listener;
    }

    /**
     * The value is cast to Float to match the ofFloat animator built in animateTo; a null value
     * raises NullPointerException instead of leaving the sweep unchanged.
     */
    public static final void updateAngle(@NotNull ArcView animationView, @NotNull ValueAnimator anim) {
        Object animatedValue = anim.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            animationView.sweepAngle = (Float) animatedValue;
            animationView.invalidate();
            if (animationView.Function1 != null) {
                // The listener receives the same value just stored for drawing.
                animationView.Function1.invoke(animationView.sweepAngle);
            }
        }
    }

    public final void animateTo(float newAngle, boolean forceReplace) {
        if (forceReplace || !this.animating.get()) {
            // Cancelling calls onAnimationEnd, which sets startAngle to the old target, so the
            // next line must run after cancel to restart from where the sweep actually stopped.
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
                this.startAngle = this.sweepAngle;
            }
            // An equal target starts no animation; after a cancel the sweep simply stays where it
            // stopped.
            if (newAngle == this.startAngle) {
                return;
            }

            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{this.startAngle, newAngle});
            // Duration grows with distance: 0 to 180 degrees gives 180 / 0.3 = 600 ms, truncated
            // to a whole long.
            long duration = (long) (Math.abs(newAngle - this.startAngle) / speedFactor);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(@androidx.annotation.NonNull Animator animation) {
                }

                @Override
                public void onAnimationStart(@androidx.annotation.NonNull Animator animation) {
                    animating.set(true);
                }

                @Override
                public void onAnimationCancel(@androidx.annotation.NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@androidx.annotation.NonNull Animator animation) {
                }

            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@androidx.annotation.NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@androidx.annotation.NonNull Animator animation) {
                    // Records the reached target as the next start; this also runs on cancel,
                    // which is why animateTo overwrites startAngle after cancelling.
                    startAngle = newAngle;
                    animating.set(false);
                }

                @Override
                public void onAnimationCancel(@androidx.annotation.NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@androidx.annotation.NonNull Animator animation) {
                }
            });
            animator.addUpdateListener((ValueAnimator animation) -> updateAngle(this, animation));
            // Kept so a later forced call can cancel this animation.
            this.animator = animator;
            animator.start();
        }
    }
}
