// Stand-in for Lottie's AnimatablePointValue: point keyframes animated by the PointKeyframeAnimation copy.
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

import java.util.List;

public class AnimatablePointValue extends KeyframeAnimation<PointF, PointF> {
    public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
