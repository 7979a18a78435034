package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** A request to open a module's result page for an amount of freed bytes; ActionRouter runs it. */
public abstract class LaunchAction {
    public final long size;
    /** Set when nothing was or needs to be cleaned: the result page is shown directly. */
    public boolean skipAnimation;

    public LaunchAction(long size) {
        this.size = size;
    }

    public abstract void launch(Activity activity);
}
