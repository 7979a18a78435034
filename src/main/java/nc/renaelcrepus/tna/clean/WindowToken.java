/*
 * Wraps a view's WindowId as a key, so tokens made from views in the same window compare equal and
 * hash alike.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.WindowId;

public class WindowToken implements WindowKey {
    public final WindowId windowId;

    public WindowToken(View view) {
        // View.getWindowId returns null while the view is not attached to a window. Construct this
        // only from an attached view, because equals and hashCode dereference this field.
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof WindowToken) && ((WindowToken) obj).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
