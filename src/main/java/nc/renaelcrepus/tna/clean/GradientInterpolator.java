/*
 * Interpolates gradient keyframes into one reused PointData, sized from the first keyframe's start
 * value. Each frame blends positions linearly and colors with GammaEvaluator between the
 * keyframe's start and end.
 */
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.utils.GammaEvaluator;

import java.util.List;

/**
 * Interpolates between the gradients of a keyframe.
 */
public class GradientInterpolator extends ValueAnimatorBase<PointData> {
  public final PointData gradient;

  public GradientInterpolator(List<Keyframe<PointData>> keyframes) {
    super(keyframes);
    PointData firstGradientColor = keyframes.get(0).startValue;
    // A null first start value gives zero-length arrays.
    int numColors = firstGradientColor == null ? 0 : firstGradientColor.indices.length;
    // Each call overwrites this object and returns it, so callers must copy it to keep a frame's
    // value.
    this.gradient = new PointData(new float[numColors], new int[numColors]);
  }

  @Override
  public PointData getValueInternal(Keyframe<PointData> keyframe, float keyframeProgress) {
    PointData start = keyframe.startValue;
    PointData end = keyframe.endValue;
    // Start and end must match in stop count, and every keyframe must match the first keyframe's
    // count, because the gradient arrays are sized once in the constructor.
    if (start.indices.length != end.indices.length) {
      throw new IllegalArgumentException(CommonUtils.newBuilder("Cannot interpolate between gradients. Lengths vary (")
          .append(start.indices.length).append("").append(end.indices.length).append(")").toString());
    }
    for (int i = 0; i < start.indices.length; i++) {
      // With linear lerp at progress 0.5, positions 0.2 and 0.6 give 0.4.
      gradient.points[i] = MathUtils.lerp(start.points[i], end.points[i], keyframeProgress);
      gradient.indices[i] = GammaEvaluator.evaluate(keyframeProgress, start.indices[i], end.indices[i]);
    }
    return gradient;
  }
}
