/*
 * Single-method callback that takes a view with wrapped insets and returns a WindowInsetsWrapper.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public interface WindowInsetsListener {
	public WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper insets);
}
