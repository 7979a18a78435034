package nc.renaelcrepus.tna.clean;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** A ScanQueue as its consumer (QueueDrainer2) reads it: results are taken from queue until endMarker and handed to process. */
public abstract class BoundedTaskRunner<Param, Result> extends ScanQueue<Param, Result> {
    public final LinkedBlockingQueue<Object> queue = pending;
    public final Object endMarker = lock;
    public final AtomicInteger activeWorkers = runningCount;

    public BoundedTaskRunner(int poolSize) {
        super(poolSize);
    }

    @SuppressWarnings("unchecked")
    public final void process(boolean done, Object value) {
        onResult(done, (Result) value);
    }
}
