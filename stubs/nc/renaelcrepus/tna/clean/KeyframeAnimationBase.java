// Stand-in for Lottie's BaseKeyframeAnimation under the copies' other name: hands on to the BaseKeyframeAnimation copy.
package nc.renaelcrepus.tna.clean;

import java.util.List;

public abstract class KeyframeAnimationBase<K, A> extends BaseKeyframeAnimation<K, A> {
    public KeyframeAnimationBase(List<? extends Keyframe<K>> keyframes) {
        super(keyframes);
    }
}
