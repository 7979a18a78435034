/*
 * Material corner size that gives the same radius whatever the shape's bounds. Two instances with
 * equal sizes compare and hash as equal.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class ConstantCornerSize implements CornerSize {

  public final float size;

  public ConstantCornerSize(float size) {
    this.size = size;
  }

  /**
   * Bounds are ignored, so an empty or null rectangle still yields the stored size.
   */
  @Override
  public float getCornerSize(RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ConstantCornerSize)) {
      return false;
    }
    ConstantCornerSize that = (ConstantCornerSize) o;
    // Plain float comparison means NaN sizes are never equal, while 0.0 and -0.0 are.
    return size == that.size;
  }

  @Override
  public int hashCode() {
    // The float is boxed into a one-element array, giving 31 plus the Float hash.
    return Arrays.hashCode(new Object[] {size});
  }
}
