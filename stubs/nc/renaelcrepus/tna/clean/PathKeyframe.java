// Stand-in for Lottie's PathKeyframe (a position keyframe that moves along a curve): the path the copies read and its creation.
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.utils.Utils;

public class PathKeyframe extends KeyframeEntry<PointF> {
    public final Keyframe<PointF> pointKeyframe;
    public Path path;

    public PathKeyframe(ParseContext composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.pointKeyframe = keyframe;
        createPath();
    }

    public void createPath() {
        boolean equals = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
        if (startValue != null && endValue != null && !equals) {
            path = Utils.createPath(startValue, endValue, pointKeyframe.spatialInTangent, pointKeyframe.spatialOutTangent);
        }
    }
}
