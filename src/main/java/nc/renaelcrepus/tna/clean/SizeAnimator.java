/*
 * Animates a byte count shown across two TextViews, one for the number and one for the unit,
 * counting linearly from the last value reached to a new target. animateTo builds a ValueAnimator
 * whose update listener calls updateViews, which formats each frame with ByteSizeFormatter and
 * splits the text on its space. Its listeners set the animating flag on start, and on end they
 * store the target in currentValue and clear the flag. A call made while animating is ignored
 * unless force is set. With force, the running animator is cancelled and the new run starts from
 * the value where it stopped.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SizeAnimator {
    public final TextView sizeView;
    public final TextView unitView;
    /**
     * Speed in bytes per millisecond. The duration is the distance divided by 4096, so 4,194,304
     * bytes take 1024 ms, and a distance under 4096 gives a duration of 0.
     */
    public final float scale;
    /**
     * True from an animation's start until its end. animateTo reads it to drop calls that are not
     * forced.
     */
    public AtomicBoolean animating;
    /**
     * The value the display last settled on. It is the start point of the next animation.
     */
    public long currentValue;
    // the animation that runs now; one that replaces it cancels it
    public ValueAnimator animator;

    public static final void updateViews(SizeAnimator sizeAnimator, ValueAnimator animator) {
        Preconditions.checkNotNull(sizeAnimator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object value = animator.getAnimatedValue();
        if (value == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else {
            // The animator is built with ofFloat, so the animated value is a Float.
            float animatedValue = (Float) value;
            // The cast to long drops the fraction before formatting. withUnit is true so that the
            // text contains the space split on below.
            String sizeStr = Preconditions.requireNonNullOr(ByteSizeFormatter.instance.format((long) animatedValue, true), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The formatted text is "<number> <unit>"; each part goes to its own view.
            sizeAnimator.sizeView.setText((CharSequence) StringUtils.split(sizeStr, new String[]{" "}, false, 0, 6).get(0));
            // Index 1 exists only because the formatted text has a space between the number and
            // the unit.
            sizeAnimator.unitView.setText((CharSequence) StringUtils.split(sizeStr, new String[]{" "}, false, 0, 6).get(1));
        }
    }

    public final void animateTo(long value, boolean force) {
        if(animating.get() && !force) {
            return;
        }
        // On Android, cancel also fires onAnimationEnd, which sets currentValue to the old target
        // and clears the flag. The next line then overwrites currentValue with the value actually
        // reached, so the new run starts from where the display stopped.
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
            this.currentValue = ((Float) this.animator.getAnimatedValue()).longValue();
        }
        // If the target equals the current value, nothing is started and the views keep their
        // text.
        if(value == currentValue) {
            return;
        } else {
            long endTime = value;
            long startTime = currentValue;
            ValueAnimator animator = ValueAnimator.ofFloat(startTime, endTime);
            Preconditions.checkNotNullExpression(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Math.abs makes the duration the same whether the count goes up or down.
            animator.setDuration((long) (Math.abs(endTime - startTime) / this.scale));
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                    Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Set on start, not at creation, so the flag stays false until the animator
                    // really begins.
                    animating.set(true);
                }

                public void onAnimationCancel(Animator animation) {
                    Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                public void onAnimationEnd(Animator animation) {
                    Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                public void onAnimationRepeat(Animator animation) {
                    Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                    Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                public void onAnimationCancel(Animator animation) {
                    Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                public void onAnimationEnd(Animator animation) {
                    Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // The end value is stored so the next call starts from here even if no update
                    // frame hit the target exactly.
                    currentValue = endTime;
                    animating.set(false);
                }

                public void onAnimationRepeat(Animator animation) {
                    Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(ValueAnimator it) {
                    SizeAnimator.updateViews(SizeAnimator.this, it);
                }
            });
            // Kept so that a later forced call can cancel this run and read its current value.
            this.animator = animator;
            animator.start();
        }
    }

    public SizeAnimator(TextView sizeView, TextView unitView) {
        super();
        Preconditions.checkNotNull(sizeView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(unitView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.sizeView = sizeView;
        this.unitView = unitView;
        // The scale is fixed at construction, and the animating flag starts false so the first
        // call always runs.
        this.scale = 4096.0F;
        this.animating = new AtomicBoolean(false);
    }
}
