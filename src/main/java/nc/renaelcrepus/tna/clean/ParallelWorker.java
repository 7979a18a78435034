/*
 * Spreads a BaseTask2's items over job.threadCount threads. Each thread claims indices from a
 * shared AtomicInteger, calls job.process on each item and puts any non-null result on
 * job.results. A second counter tracks threads still working; the last thread to run out of
 * indices puts job.endMarker, so a consumer can stop taking at the marker. With null or empty
 * items, the marker is put at once.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ParallelWorker implements Runnable {

    public final BaseTask2 job;

    @Override
    public void run() {
        List items = this.job.getItems();
        if (items != null && !items.isEmpty()) {
            // getAndIncrement gives each index to exactly one thread, so no item is processed
            // twice.
            final AtomicInteger nextIndex = new AtomicInteger(0);
            // Example: with 3 threads, remaining goes 3, 2, 1, 0, and only the third thread to
            // finish sees 0 and posts the marker. With threadCount 0 no thread starts and no
            // marker is put.
            final AtomicInteger remaining = new AtomicInteger(job.threadCount);

            for (int i = 0; i < job.threadCount; i++) {
                // runningWorkers rises by one for each thread before it starts, and each thread
                // lowers it by one as it exits.
                job.runningWorkers.incrementAndGet();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            int index = nextIndex.getAndIncrement();

                            if (index >= items.size()) {
                                // the last worker to finish posts the end marker
                                if (remaining.decrementAndGet() == 0) {
                                    try {
                                        job.results.put(job.endMarker);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                job.runningWorkers.decrementAndGet();
                                break;
                            }

                            try {
                                Object result = job.process(index, items.get(index));

                                // Null results are not queued, so only real results reach the
                                // consumer.
                                if (result != null) {
                                    job.results.put(result);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }).start();
            }

            // The launching run also lowers runningWorkers once, in both branches.
            job.runningWorkers.decrementAndGet();
        } else {
            try {
                // Posting the marker right away keeps a consumer that waits on results from
                // blocking forever when there is nothing to process.
                job.results.put(job.endMarker);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            job.runningWorkers.decrementAndGet();
        }
    }

    public ParallelWorker(BaseTask2 job) {
        this.job = job;
    }
}
