/*
 * Interpolates PointF keyframe values for an animation, first offering the keyframe to an optional
 * value callback and otherwise writing the result into one reused point.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends ValueAnimatorBase {

  /**
   * Shared output: each call that falls through the callback returns this same instance, so a
   * caller that keeps a result must copy it before the next call.
   */
  public final PointF tempPoint = new PointF();

  public PointF getValueSplitDimensions(Keyframe keyframe, float startProgress, float endProgress, float progress) {
    if (keyframe.startValue != null && keyframe.endValue != null) {
      PointF startValue = (PointF) keyframe.startValue;
      PointF endValue = (PointF) keyframe.endValue;
      ValueCallback<PointF> callback = super.valueCallback;
      if (callback != null) {
        PointF value = callback.getValue(keyframe.startFrame, keyframe.endFrame, startValue, endValue, startProgress, this.getCurrentKeyframeProgress(), this.progress);
        if (value != null) {
          return value;
        }
      }

      PointF point = this.tempPoint;
      float startX = startValue.x;
      // x comes from CommonUtils.scaledOffset with endProgress; y is linear in progress, e.g.
      // startY 10, endY 30, progress 0.25 gives 10 + 20 * 0.25 = 15.
      float x = CommonUtils.scaledOffset(endValue.x, startX, endProgress, startX);
      float startY = startValue.y;
      point.set(x, (endValue.y - startY) * progress + startY);
      return this.tempPoint;
    } else {
      throw new IllegalStateException("Missing values for keyframe.");
    }
  }

  public PointKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValueInternal(Keyframe keyframe, float progress) {
    // One fraction is passed for all three, so both axes use the same progress.
    return this.getValueSplitDimensions(keyframe, progress, progress, progress);
  }
}
