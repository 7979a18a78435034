/*
 * Declares a source of typed keyframes that can report emptiness and supply its current animation.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public interface KeyframeSource<K, A> {
    BaseKeyframeAnimation<K, A> getCurrentKeyframe();

    List<? extends Keyframe<K>> getKeyframes();

    boolean isEmpty();

    default BaseKeyframeAnimation<K, A> createAnimation() {
        return getCurrentKeyframe();
    }
}
