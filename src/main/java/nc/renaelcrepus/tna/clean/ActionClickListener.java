/*
 * Opens the app lock screen through AppUtils when clicked, using the activity of the FragmentHost
 * given at construction.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final FragmentHost host;

    public final void onClick(View it) {
        AppUtils.openAppLock(host.activity);
    }

    public ActionClickListener(FragmentHost adapter) {
        this.host = adapter;
    }
}
