/*
 * Interpolates float keyframes linearly, letting an optional value callback override the result.
 * Cached start and end values are filled from the keyframe on first use.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class FloatKeyframeAnimation extends ValueAnimatorBase<Float> {

  public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  /**
   * Throws if either end value is missing. A callback returning null falls through to the linear
   * interpolation below.
   */
  public float getFloatValue(Keyframe<Float> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    if (valueCallback != null) {
      Float value = valueCallback.getValue(
          keyframe.startFrame,
          keyframe.endFrame,
          keyframe.startValue,
          keyframe.endValue,
          keyframeProgress,
          getCurrentKeyframeProgress(),
          progress);
      if (value != null) {
        return value;
      }
    }
    // -3.9876458E06F marks a cached value that has not been computed yet
    if (keyframe.cachedStartValue == -3.9876458E06F) {
      keyframe.cachedStartValue = keyframe.startValue;
    }
    if (keyframe.cachedEndValue == -3.9876458E06F) {
      keyframe.cachedEndValue = keyframe.endValue;
    }
    // For example, cached start 10, end 20 and progress 0.25 give 12.5.
    return MathUtils2.lerp(keyframe.cachedStartValue, keyframe.cachedEndValue, keyframeProgress);
  }

  @Override public Float getValueInternal(Keyframe<Float> keyframe, float keyframeProgress) {
    return getFloatValue(keyframe, keyframeProgress);
  }

  /**
   * Evaluates the current keyframe at the animation's interpolated progress.
   */
  public float getFloatValue() {
    return getFloatValue(getCurrentKeyframe(), getInterpolatedProgress());
  }
}
