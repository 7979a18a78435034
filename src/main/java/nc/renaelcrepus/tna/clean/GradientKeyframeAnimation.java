/*
 * Gradient keyframe animation whose createAnimation builds a new GradientInterpolator over the
 * same keyframe list on every call.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class GradientKeyframeAnimation extends KeyframeAnimation<PointData, PointData> {
  public GradientKeyframeAnimation(List<Keyframe<PointData>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<PointData, PointData> createAnimation() {
    return new GradientInterpolator(keyframes);
  }
}
