/*
 * Float keyframe property whose animation is a FloatKeyframeAnimation over its keyframes. The
 * no-argument form passes 0 to the base constructor.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class FloatPropertyAnimation extends KeyframeAnimation<Float, Float> {

  public FloatPropertyAnimation() {
    super(0F);
  }

  public FloatPropertyAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<Float, Float> createAnimation() {
    return new FloatKeyframeAnimation(keyframes);
  }
}
