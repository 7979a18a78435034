// Stand-in for Lottie's AnimatableIntegerValue under the copies' other name (opacities): hands on to the IntegerKeyframeList copy.
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class AnimatableShape extends IntegerKeyframeList {
    public AnimatableShape(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
