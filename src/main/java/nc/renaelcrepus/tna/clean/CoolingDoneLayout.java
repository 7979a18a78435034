package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** SizeDoneView under the ad result page's name. */
public final class CoolingDoneLayout extends SizeDoneView {
    public CoolingDoneLayout(Context context) {
        super(context);
    }
}
