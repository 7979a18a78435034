package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** NetworkDoneView under the ad result page's name. */
public final class NetworkDoneLayout extends NetworkDoneView {
    public NetworkDoneLayout(Context context) {
        super(context);
    }
}
