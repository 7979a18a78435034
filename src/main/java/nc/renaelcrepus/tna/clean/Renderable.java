/*
 * A node that can work with a bounds rectangle under a matrix and draw onto a canvas with an
 * alpha.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface Renderable extends Node {
   void drawBounds(RectF bounds, Matrix matrix, boolean applyMatrix);

   void drawOnCanvas(Canvas canvas, Matrix matrix, int alpha);
}
