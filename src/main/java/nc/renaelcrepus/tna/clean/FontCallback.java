/*
 * Abstract callback that receives either a loaded Typeface with a flag or an integer failure
 * reason.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Typeface;

public abstract class FontCallback {
	public abstract void onFontFailed(int reason);

	public abstract void onFontLoaded(Typeface typeface, boolean flag);
}
