package nc.renaelcrepus.tna.clean;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Read / parse / release pipeline of the rule-database scan: a reader thread (JunkScanThread) queues
 * each line read by {@link #readLine()}, a consumer (JunkScanMonitor) parses each one and releases the
 * result; release(null) marks the end.
 */
public abstract class JunkScanQueue<I, R> {
    public final int poolSize;
    public final Object poison = new Object();
    public final int poisonCount = 1;
    public final LinkedBlockingQueue<Object> pending = new LinkedBlockingQueue<>();
    // The reader puts into and the consumer takes from this queue.
    public final LinkedBlockingQueue<Object> queue = pending;
    public final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
    public final AtomicInteger runningCount = new AtomicInteger(0);
    public final AtomicInteger activeThreads = new AtomicInteger(0);
    public final AtomicInteger running = new AtomicInteger(0);

    public JunkScanQueue(int poolSize) {
        this.poolSize = poolSize;
    }

    // Next input, null at the end.
    public abstract Object readLine();

    public abstract Object parseLine(Object input);

    // Takes one result; null means the scan is over.
    public abstract void release(Object result);

    public final Object next() {
        return readLine();
    }

    public final void process(Object input) {
        release(input == null ? null : parseLine(input));
    }
}
