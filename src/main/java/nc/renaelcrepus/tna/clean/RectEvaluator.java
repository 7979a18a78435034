/*
 * Animator evaluator that interpolates each of the four edges of two Rects separately and returns
 * a new Rect on every call.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        // Example: left 10 to 30 at fraction 0.26 gives 10 + (int) 5.2 = 15; the cast truncates,
        // dropping partial pixels.
        int newLeft = start.left + (int) ((end.left - start.left) * fraction);
        int newTop = start.top + (int) ((end.top - start.top) * fraction);
        int newRight = start.right + (int) ((end.right - start.right) * fraction);
        int newBottom = start.bottom + (int) ((end.bottom - start.bottom) * fraction);
        return new Rect(newLeft, newTop, newRight, newBottom);
    }
}
