package nc.renaelcrepus.tna.clean;

/**
 * Debug log call. Its callers build the message from hidden strings right before the call and the
 * message itself was stripped, so there is nothing left to print.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log() {
    }
}
