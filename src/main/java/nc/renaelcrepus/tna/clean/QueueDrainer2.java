/*
 * Runs as a worker loop over the runner's blocking queue, recognising the end marker by reference
 * rather than equals. An interrupt is printed and waiting resumes, so only the marker stops it;
 * then process(true, null) signals completion and activeWorkers drops by one.
 */
package nc.renaelcrepus.tna.clean;

public final class QueueDrainer2 implements Runnable {
    public final BoundedTaskRunner runner;

    public QueueDrainer2(BoundedTaskRunner runner) {
        this.runner = runner;
    }

    /** Hands queued items to the runner until the end marker is taken. */
    @Override
    public final void run() {
        while (true) {
            try {
                while (true) {
                    Object item = this.runner.queue.take();
                    if (item == this.runner.endMarker) {
                        break;
                    }
                    this.runner.process(false, item);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
            this.runner.process(true, null);
            this.runner.activeWorkers.decrementAndGet();
            return;
        }
    }
}
