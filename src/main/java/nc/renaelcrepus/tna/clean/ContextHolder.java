/*
 * Wraps a Context as an immutable field behind the Marker type.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;

public class ContextHolder implements Marker {
	public final Context context;
	public ContextHolder(Context context) {
		this.context = context;
	}
}
