/*
 * Supplies point keyframes and picks which animation class plays them.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

import java.util.List;

public class PointValueSource implements KeyframeSource<PointF, PointF> {

    public final List<KeyframeEntry<PointF>> keyframes;

    public PointValueSource(List<KeyframeEntry<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<KeyframeEntry<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isEmpty() {
        // Counts as empty only with exactly one keyframe that is static, for example a single
        // fixed position with no motion.
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }

    @Override
    public KeyframeAnimationBase<PointF, PointF> getCurrentKeyframe() {
        // Only the first keyframe is checked: if static, a plain point animation is used,
        // otherwise a path-based one; an empty list throws IndexOutOfBoundsException.
        if (keyframes.get(0).isStatic()) {
            return new PointValueAnimation(keyframes);
        }
        return new PathPositionAnimation(keyframes);
    }
}
