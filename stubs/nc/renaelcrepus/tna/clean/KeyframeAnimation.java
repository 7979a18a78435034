// Stand-in for Lottie's BaseAnimatableValue: the parsed keyframes of one property, which create its keyframe animation.
package nc.renaelcrepus.tna.clean;

import java.util.Collections;
import java.util.List;

public abstract class KeyframeAnimation<V, O> implements KeyframeSource<V, O> {
    public final List<Keyframe<V>> keyframes;

    public KeyframeAnimation(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    public KeyframeAnimation(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isEmpty() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public BaseKeyframeAnimation<V, O> getCurrentKeyframe() {
        return createAnimation();
    }

    @Override
    public abstract BaseKeyframeAnimation<V, O> createAnimation();
}
