package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

/** The home header's name for {@link PointEvaluator}. */
public final class LinearPointEvaluator extends PointEvaluator {
    public LinearPointEvaluator(PointF control) {
        super(control);
    }
}
