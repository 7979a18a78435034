package nc.renaelcrepus.tna.clean;

import java.util.Timer;

/** The app manager's usage-access poll timer, null while none runs. */
public final class RefreshTimerHolder {
    public Timer timer;
}
