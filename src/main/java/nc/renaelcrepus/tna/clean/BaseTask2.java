package nc.renaelcrepus.tna.clean;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads a list of items, processes them on threadCount worker threads (ParallelWorker) and hands each result,
 * then the end (finished = true, null), to onItemProcessed on one drain thread (QueueDrainer).
 */
public abstract class BaseTask2<T> extends BoundedTaskRunner<T, T> {
    public final int threadCount = poolSize;
    /** Running workers plus the drainer; 0 when the task is idle. */
    public final AtomicInteger runningWorkers = activeWorkers;
    public final AtomicInteger activeCount = activeWorkers;
    public final LinkedBlockingQueue<Object> results = queue;
    public final Object sentinel = endMarker;

    public BaseTask2(int threadCount) {
        super(threadCount);
    }

    /** Runs on the worker thread before the items are processed. */
    public abstract List<T> loadItems();

    /** Runs on a worker thread for each item; a null result is dropped. */
    public abstract T processItem(int index, T item);

    /** Runs on the drain thread for each result, then once with (true, null) when all are done. */
    public abstract void onItemProcessed(boolean finished, T item);

    public final List<T> getItems() {
        return loadItems();
    }

    @SuppressWarnings("unchecked")
    public final Object process(int index, Object item) {
        return processItem(index, (T) item);
    }

    @Override
    public final void onResult(boolean finished, T item) {
        onItemProcessed(finished, item);
    }

    /** Starts the task unless it is already running. */
    public final void execute() {
        if (!runningWorkers.compareAndSet(0, 1)) {
            return;
        }
        runningWorkers.incrementAndGet(); // one for the worker starter, one for the drainer
        results.clear();
        new Thread(new QueueDrainer(this)).start();
        new Thread(new ParallelWorker(this)).start();
    }
}
