package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** TimeDoneView under the ad result page's name. */
public final class TimeDoneLayout extends TimeDoneView {
    public TimeDoneLayout(Context context) {
        super(context);
    }
}
