/*
 * A layer with no content of its own: it keeps the base layer's construction but draws nothing and
 * always reports a zero-size rectangle as its bounds.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class BlankContentLayer extends BaseLayer {
  public BlankContentLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
    super(lottieDrawable, layerModel);
  }

  @Override
  public void drawLayer(
      Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Do nothing.
  }


  @Override
  public void getBounds(
      RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // The base bounds are computed first and then replaced, so callers always receive a zero
    // rectangle whatever the matrix or flag.
    super.getBounds(outBounds, parentMatrix, applyParents);
    // There is no content, so the bounds are zero.
    outBounds.set(0, 0, 0, 0);
  }
}
