/*
 * Wraps a View's ViewOverlay, fetched once in the constructor, behind Marker7.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewOverlay;

public class OverlayWrapper implements Marker7 {
    public final ViewOverlay overlay;

    public OverlayWrapper(View view) {
        this.overlay = view.getOverlay();
    }
}
