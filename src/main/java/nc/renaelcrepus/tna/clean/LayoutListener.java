/*
 * Callback contract receiving a view, two deltas and its previous scroll position.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public interface LayoutListener {
  
  void onLayout(View view, int dx, int dy, int oldScrollX, int oldScrollY);
}
