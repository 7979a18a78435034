/*
 * Keeps one fixed pool of worker threads, created when the class loads and shared by every caller.
 * runTask invokes a Kotlin Function0 on the calling thread, and execute queues a lambda on the
 * pool that in turn calls runTask.
 */
package nc.renaelcrepus.tna.clean;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs list items' icon/label loading jobs on a shared pool of 10 threads. */
public final class BackgroundRunner {
    public static final BackgroundRunner instance = new BackgroundRunner();
    /**
     * Core and maximum size are both 10, so the 10-second keep-alive retires no threads unless
     * core-thread timeout is enabled, and the unbounded LinkedBlockingQueue holds extra jobs
     * rather than rejecting them.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 10, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue());

    private BackgroundRunner() {
    }

    public static final void runTask(Function0<Unit> task) {
        Preconditions.checkNotNull(task, XorDecoder.xorString(new byte[]{}, new byte[]{}));
        task.invoke();
    }

    public static final void execute(Function0<Unit> task) {
        Preconditions.checkNotNull(task, XorDecoder.xorString(new byte[]{}, new byte[]{}));
        executor.execute(() -> {runTask(task);});
    }
}
