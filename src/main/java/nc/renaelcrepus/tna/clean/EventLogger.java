package nc.renaelcrepus.tna.clean;

import android.os.Bundle;

import com.oh.framework.analytics.AnalyticsProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's analytics event API. Events stay on the device: they are handed, off the calling
 * thread, to {@link AnalyticsProvider} (TRACK_ACTION), which records them.
 */
public final class EventLogger {

    private static final Executor EXECUTOR;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        final LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
        EXECUTOR = new ThreadPoolExecutor(4, 20, 6L, TimeUnit.SECONDS, linkedBlockingQueue, new RejectedExecutionHandler() {
            // Rejected tasks run directly on the submitting thread.
            @Override
            public void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});

                try {
                    runnable.run();
                } catch (Throwable th) {
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    String message = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + th;
                }
            }
        });
    }

    private EventLogger() {
    }

    // keyValues are property pairs: key1, value1, key2, value2, ...
    public static void logEvent(String event, String... keyValues) {
        final Bundle extras = new Bundle();
        extras.putString(AnalyticsProvider.EVENT_NAME_KEY, event);
        if (keyValues != null && keyValues.length > 0) {
            extras.putStringArray(AnalyticsProvider.PROPERTIES_KEY, keyValues);
        }
        EXECUTOR.execute(() -> AnalyticsProvider.send(AnalyticsProvider.TRACK_ACTION, extras));
    }

    public static void logMessage(String message) {
        logEvent(message);
    }

    // An event call whose name and parameters were stripped from the code: nothing is left to send.
    public static void prepare() {
    }

    public static void log() {
        prepare();
    }

    public static void flush() {
        prepare();
    }

    public static void release() {
        prepare();
    }
}
