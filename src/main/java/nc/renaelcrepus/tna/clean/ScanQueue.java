/*
 * Base holding a clamped pool size, a pending queue with room for one element, a lock object and a
 * running counter; subclasses receive results through onResult.
 */
package nc.renaelcrepus.tna.clean;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ScanQueue<Param, Result> {
    public final LinkedBlockingQueue<Object> pending;
    public final int poolSize;
    public final Object lock = new Object();
    public final AtomicInteger runningCount = new AtomicInteger(0);

    public abstract void onResult(boolean z, Result result);

    public ScanQueue(int i) {
        // Values of 0 or less give 8, values above 50 give 50, and values in between are kept, so
        // for example 100 becomes 50.
        if (i <= 0) {
            this.poolSize = 8;
        } else if (i <= 50) {
            this.poolSize = i;
        } else {
            this.poolSize = 50;
        }
        // Capacity 1, so only one element can wait at a time.
        this.pending = new LinkedBlockingQueue<>(1);
    }
}
