/*
 * Maps animation progress through a cubic Bezier curve whose ends are fixed at (0,0) and (1,1) and
 * whose two inner control points come from the constructor. getInterpolation steps the curve
 * parameter until the curve's x reaches the input, then returns the y at that parameter.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public final class BezierInterpolator implements Interpolator {

  public static final Companion Companion = new Companion(null);
  public final PointF controlPoint1 = new PointF();
  public final PointF controlPoint2 = new PointF();
  /**
   * Step index out of 4096 where the last search stopped. The next search resumes there, so inputs
   * must rise between calls until an output above 0.999 resets it to 0.
   */
  public int lastIndex;

  public BezierInterpolator(float f, float f2, float f3, float f4) {
    this.controlPoint1.x = f;
    this.controlPoint1.y = f2;
    this.controlPoint2.x = f3;
    this.controlPoint2.y = f4;
  }

  @Override
  public float getInterpolation(float f) {
    double x;
    float f2 = f;
    // Walks the curve parameter forward from the last position until the curve's x reaches the input
    for (int i2 = lastIndex; i2 < 4096; i2++) {
      f2 = (i2 * 1.0f) / 4096;
      x = f2;
      double d = (1 - x) * (1 - x) * (1 - x) * 0;
      double d2 = 3 * x;
      if (d2 * (1 - x) * (1 - x) * controlPoint1.x + d + x * d2 * (1 - x) * controlPoint2.x + x * x * x * 1.0d >= f) {
        lastIndex = i2;
        break;
      }
    }
    x = f2;
    double d3 = (1 - x) * (1 - x) * (1 - x) * 0;
    double d4 = 3 * x;
    double d5 =
        d3 + d4 * (1 - x) * (1 - x) * controlPoint1.y + d4 * x * (1 - x) * controlPoint2.y + x * x * x * 1.0d;
    if (d5 > 0.999d) {
      lastIndex = 0;
      return 1.0f;
    }
    return (float) d5;
  }

  public static final class Companion {
    public Companion(ConstructorMarker marker) { }
  }
}
