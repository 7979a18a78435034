package nc.renaelcrepus.tna.clean;

/**
 * The analytics event API under its other name; everything hands on to {@link EventLogger}.
 */
public class ExecutorHolder2 {

    public static void logMessage(String message) {
        EventLogger.logMessage(message);
    }

    public static void track(String event) {
        EventLogger.logEvent(event);
    }

    public static void prepare() {
        EventLogger.prepare();
    }

    public static void useCachedThread() {
        EventLogger.prepare();
    }

    public static String decodeLocal(byte[] data, byte[] key) {
        return XorDecoder.decodeXor(data, key);
    }
}
