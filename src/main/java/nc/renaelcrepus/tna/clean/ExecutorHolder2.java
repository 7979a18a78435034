package nc.renaelcrepus.tna.clean;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder2 {

    public static void logMessage(String message) {
    }

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        final LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
        new ThreadPoolExecutor(4, 20, 6L, TimeUnit.SECONDS, linkedBlockingQueue, new RejectedExecutionHandler() {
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

    public static void prepare() {
    }

    public static void release() {
    }
}
