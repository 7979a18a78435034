package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** A module result to show on its result page; ResultPageLauncher shows it. */
public abstract class ResultInfo {
    public final long size;
    /** Set when the module ran recently: the page says it is already done. */
    public boolean alreadyDone;

    public ResultInfo(long size) {
        this.size = size;
    }

    public abstract void show(Activity activity);
}
