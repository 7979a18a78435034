// Stand-in for Lottie's Keyframe under the copies' other name (the point keyframes of AnimatablePathValue): hands on to Keyframe.
package nc.renaelcrepus.tna.clean;

import android.view.animation.Interpolator;

public class KeyframeEntry<T> extends Keyframe<T> {
    public KeyframeEntry(ParseContext composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        super(composition, startValue, endValue, interpolator, xInterpolator, yInterpolator, startFrame, endFrame);
    }

    public KeyframeEntry(T value) {
        super(value);
    }
}
