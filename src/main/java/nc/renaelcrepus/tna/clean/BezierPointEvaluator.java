/*
 * Computes points on a cubic Bezier curve for Android property animations, using the animator's
 * start and end values as the curve ends and the two fixed PointF fields as the inner control
 * points. Each call returns a new PointF, so the results don't share state.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public final class BezierPointEvaluator implements TypeEvaluator {
    public final PointF startControl;
    public final PointF endControl;

    public BezierPointEvaluator(PointF startControl,
                                PointF endControl) {
        this.startControl = startControl;
        this.endControl = endControl;
    }

    // Cubic Bezier point between the start and end values.
    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        PointF control0 = this.startControl;
        PointF control1 = this.endControl;
        PointF newPoint = new PointF();
        // Bernstein weights of a cubic curve always sum to 1. At t = 0.5 they are 0.125, 0.375,
        // 0.375 and 0.125; at t = 0 the result is the start point and at t = 1 the end point.
        float multFactor0 = (1 - t) * (1 - t) * (1 - t);
        float multFactor1 = 3 * (1 - t) * (1 - t) * t;
        float multFactor2 = 3 * (1 - t) * t * t;
        float multFactor3 = t * t * t;
        // The same weights are applied to x and y separately, so each axis is a blend of the four
        // points.
        newPoint.x = startPoint.x * multFactor0 + control0.x * multFactor1 + control1.x * multFactor2 + endPoint.x * multFactor3;
        newPoint.y = startPoint.y * multFactor0 + control0.y * multFactor1 + control1.y * multFactor2 + endPoint.y * multFactor3;
        return newPoint;
    }
}
