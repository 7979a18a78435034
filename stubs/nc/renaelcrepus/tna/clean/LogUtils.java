// Stand-in for Lottie's Logger under the copies' name: hands on to the served com.airbnb.lottie.utils.Logger.
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.utils.Logger;

public class LogUtils {
    public static void debug(String message) {
        Logger.debug(message);
    }

    public static void warning(String message) {
        Logger.warning(message);
    }

    public static void warning(String message, Throwable error) {
        Logger.warning(message, error);
    }

    public static void error(String message, Throwable error) {
        Logger.error(message, error);
    }

    public static void logError(String message, Throwable error) {
        Logger.error(message, error);
    }
}
