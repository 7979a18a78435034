/*
 * Holds one process-wide atomic boolean flag shared across threads.
 */
package nc.renaelcrepus.tna.clean;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReceiveState {
    public static final AtomicBoolean receiving = new AtomicBoolean();
}
