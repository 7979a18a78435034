/*
 * Callback that applies a single float value to a given View.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public interface ViewFloatSetter {
  void apply(View view, float value);
}
