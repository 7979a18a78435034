/*
 * Integer keyframe animation: a set value callback may supply each value, otherwise the start and
 * end values are blended with Lottie's GammaEvaluator.
 */
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.utils.GammaEvaluator;

import java.util.List;

public class IntegerKeyframeAnimation extends ValueAnimatorBase {

    public IntegerKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both ends are unboxed below, so a missing one is reported here instead of as a
        // NullPointerException.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        int startValue = keyframe.startValue;
        int endValue = keyframe.endValue;

        ValueCallback<Integer> callback = valueCallback;
        if (callback != null) {
            Integer value = callback.getValue(keyframe.startFrame, keyframe.endFrame,
                    startValue, endValue, keyframeProgress, getCurrentKeyframeProgress(), progress);
            // A null from the callback falls back to normal interpolation.
            if (value != null) {
                return value;
            }
        }

        // Progress is clamped first, so 1.3 yields endValue and -0.2 yields startValue.
        return GammaEvaluator.evaluate(MathUtils2.clampFloat(keyframeProgress, 0.0F, 1.0F),
                startValue, endValue);
    }


    @Override
    public Object getValueInternal(Keyframe keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }
}
