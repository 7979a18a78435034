package nc.renaelcrepus.tna.clean;

import java.util.Timer;

/** One permission the promote page asks for, with the timer that polls whether it was granted. */
public final class PromoteEntry {
    public final PermissionManager.ItemType type;
    public final DonePagePromoteCheck check;
    public Timer timer;
    /** Seconds the poll has run. */
    public int elapsed;

    public PromoteEntry(PermissionManager.ItemType type, DonePagePromoteCheck check) {
        this.type = type;
        this.check = check;
    }
}
