/*
 * Holds a position whose x and y are animated by two separate float animations, and joins them
 * into one point animation on request.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

import java.util.List;

// x and y dimensions have been split into separate keyframe animations.
public class AnimatableSplitDimensionPathValue implements KeyframeSource<PointF, PointF> {
  public final FloatPropertyAnimation xDimension;
  public final FloatPropertyAnimation yDimension;

  public AnimatableSplitDimensionPathValue(FloatPropertyAnimation xAnimation, FloatPropertyAnimation yAnimation) {
    xDimension = xAnimation;
    yDimension = yAnimation;
  }

  /**
   * Keyframes exist only per dimension, so asking for a combined list always throws; callers must
   * use getCurrentKeyframe instead.
   */
  @Override public List<Keyframe<PointF>> getKeyframes() {
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public BaseKeyframeAnimation<PointF, PointF> getCurrentKeyframe() {
    // Each call builds a new SplitPositionAnimation from freshly created x and y animations, so
    // separate callers never share animation state.
    return new SplitPositionAnimation(xDimension.createAnimation(), yDimension.createAnimation());
  }

  @Override public boolean isEmpty() {
    // Counts as empty only when both dimensions are empty; one animated axis is enough to count as
    // content.
    return xDimension.isEmpty() && yDimension.isEmpty();
  }
}
