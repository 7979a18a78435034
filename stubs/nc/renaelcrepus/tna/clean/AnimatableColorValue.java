// Stand-in for Lottie's AnimatableColorValue: color keyframes animated by ColorKeyframeAnimation.
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class AnimatableColorValue extends IntegerKeyframeList {
    public AnimatableColorValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new ColorKeyframeAnimation(keyframes);
    }
}
