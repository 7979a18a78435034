/*
 * Holds integer keyframes and turns them into an IntegerKeyframeAnimation each time an animation
 * is created.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class IntegerKeyframeList extends KeyframeAnimation<Integer, Integer> {
    public IntegerKeyframeList(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
