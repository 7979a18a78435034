/*
 * Base for keyframe animations whose keyframe values and output values share one type T.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public abstract class ValueAnimatorBase<T> extends KeyframeAnimationBase<T, T> {
    public ValueAnimatorBase(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
