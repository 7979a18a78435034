package nc.renaelcrepus.tna.clean;

import java.util.List;

public interface KeyframeSource<K, A> {
    BaseKeyframeAnimation<K, A> getCurrentKeyframe();

    List<Keyframe<K>> getKeyframes();

    boolean isEmpty();
}
