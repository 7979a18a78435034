/*
 * Moves one pattern cell along a straight line while a ValueAnimator runs. Each frame writes the
 * blended position into the shared cell state and asks the view to redraw.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.ValueAnimator;

import com.oh.app.modules.applock.view.LockPatternView;

public class LockPatternAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final LockPatternView view;
    public final LockPatternView.PatternAnimationState cell;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;

    public LockPatternAnimator(LockPatternView view, LockPatternView.PatternAnimationState cell, float startX, float endX, float startY, float endY) {
        this.view = view;
        this.cell = cell;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other value type makes this cast throw
        // ClassCastException.
        float t = ((Float) animation.getAnimatedValue()).floatValue();
        // Linear blend: with startX 10, endX 50 and t 0.25, x is 10*0.75 + 50*0.25 = 20. t 0 gives
        // the start and t 1 gives the end.
        cell.x = (startX * (1 - t) + endX * t);
        cell.y = (startY * (1 - t) + endY * t);
        view.invalidate();
    }
}
