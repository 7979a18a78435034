/*
 * Animates a point along a Path. Each keyframe's path is measured, and the point at the given
 * fraction of its length is returned. A value callback can override the result.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathPositionAnimation extends ValueAnimatorBase {

    public final PointF point = new PointF();
    public final float[] position = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Remembers which keyframe pathMeasure holds, so setPath runs only when the keyframe changes.
     */
    public PathKeyframe lastPathKeyframe;

    @Override
    public Object getValueInternal(Keyframe keyframe, float frame) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.path;

        if (path == null) {
            // Keyframes without a path fall back to their start value.
            return keyframe.startValue;
        }

        if (valueCallback != null) {
            PointF point = (PointF) valueCallback.getValue(
                    pathKeyframe.startFrame,
                    pathKeyframe.endFrame,
                    pathKeyframe.startValue,
                    pathKeyframe.endValue,
                    getCurrentKeyframeProgress(),
                    frame,
                    progress
            );

            if (point != null) {
                return point;
            }
        }

        if (lastPathKeyframe != pathKeyframe) {
            pathMeasure.setPath(path, false);
            lastPathKeyframe = pathKeyframe;
        }

        // Fraction times length gives the distance: on a 200-unit path, frame 0.25 samples the
        // point 50 units in. The same PointF is reused and returned on each call.
        pathMeasure.getPosTan(pathMeasure.getLength() * frame, position, null);
        point.set(position[0], position[1]);
        return point;
    }

    public PathPositionAnimation(List keyframes) {
        super(keyframes);
    }
}
