// Stand-in for Lottie's LottieValueCallback in the form the copies call (getValue with the keyframe's frames, values and progress): hands on to the served LottieValueCallback.
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.value.LottieValueCallback;

public class ValueCallback<T> extends LottieValueCallback<T> {
    public T getValue(float startFrame, Float endFrame, T startValue, T endValue,
                      float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return getValueInternal(startFrame, endFrame, startValue, endValue,
                linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
    }
}
