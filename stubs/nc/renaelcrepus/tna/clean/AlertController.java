// Stand-in for appcompat's AlertController (package-private in the served appcompat) under the copied scroll listener's name: the scroll-indicator update the dialog's content runs.
package nc.renaelcrepus.tna.clean;

import android.view.View;

public final class AlertController {
    private AlertController() {
    }

    /** Shows the up and down indicators while the view can still scroll that way. */
    public static void manageScrollIndicators(View v, View upIndicator, View downIndicator) {
        if (upIndicator != null) {
            upIndicator.setVisibility(v.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(v.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
