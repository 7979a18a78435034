/*
 * Shares one thread pool for background tasks, sized from the CPU count and fed by a bounded
 * queue.
 */
package nc.renaelcrepus.tna.clean;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public static int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * With 8 CPUs, this gives 8 core threads and at most 16, and idle extra threads stop after 60
     * s. Extra threads start only once the 128-slot queue is full. With 16 busy threads and a full
     * queue, execute throws RejectedExecutionException.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(Math.max(4, cpuCount), Math.max(4, cpuCount) * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(128));

    public final ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public final void execute(Runnable task) {
        executor.execute(task);
    }
}
