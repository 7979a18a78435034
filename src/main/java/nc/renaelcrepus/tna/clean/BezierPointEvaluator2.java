/*
 * Computes points on a cubic Bezier curve for an animator, with the two control points fixed at
 * construction while the start point, end point and fraction come in on each call. Each call
 * returns a new PointF, so results can be held without being overwritten by the next frame.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * A custom type evaluator for the Bezier curve animation.
 */
public final class BezierPointEvaluator2 implements TypeEvaluator<PointF> {
    public final PointF startControl;
    public final PointF endControl;

    public BezierPointEvaluator2(PointF startControl, PointF endControl) {
        Preconditions.checkNotNull(startControl, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(endControl, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.startControl = startControl;
        this.endControl = endControl;
    }

    @Override
    public PointF evaluate(float fraction, PointF startPoint, PointF endPoint) {
        Preconditions.checkNotNull(startPoint, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(endPoint, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        PointF start = startPoint;
        PointF end = endPoint;
        PointF control1 = startControl;
        PointF control2 = endControl;

        // Cubic Bezier: (1-t)^3 * P0 + 3 * (1-t)^2 * t * P1 + 3 * (1-t) * t^2 * P2 + t^3 * P3
        PointF pointF = new PointF();
        // f is 1 - t. At t = 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125, so with x
        // values 0, 0, 100 and 100 the result is 0 + 0 + 37.5 + 12.5 = 50.
        float f = 1f - fraction;
        pointF.x = start.x * f * f * f
                + 3f * control1.x * fraction * f * f
                + 3f * control2.x * fraction * fraction * f
                + end.x * fraction * fraction * fraction;

        pointF.y = start.y * f * f * f
                + 3f * control1.y * fraction * f * f
                + 3f * control2.y * fraction * fraction * f
                + end.y * fraction * fraction * fraction;
        // A fraction outside 0 to 1, as from an overshooting interpolator, still evaluates the
        // polynomial and so yields points beyond the curve's ends.
        return (pointF);
    }
}
