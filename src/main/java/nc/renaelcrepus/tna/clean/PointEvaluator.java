package nc.renaelcrepus.tna.clean;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

// Quadratic Bezier point between the start and end values, bent towards one control point.
public class PointEvaluator implements TypeEvaluator<PointF> {
    public final PointF control;

    public PointEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float u = 1 - t;
        float x = u * u * startValue.x + 2 * u * t * this.control.x + t * t * endValue.x;
        float y = u * u * startValue.y + 2 * u * t * this.control.y + t * t * endValue.y;
        return new PointF(x, y);
    }
}
