/*
 * Picks a keyframe value without interpolation: the end value only at progress exactly 1.0 when
 * one exists, otherwise the start value, each cast to TextStyle.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class ShapeKeyframeAnimation extends ValueAnimatorBase {
    public ShapeKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public Object getValueInternal(Keyframe keyframe, float value) {
        Object endValue;
        if (value == 1.0f && (endValue = keyframe.endValue) != null) {
            return (TextStyle) endValue;
        }
        return (TextStyle) keyframe.startValue;
    }
}
