/*
 * Defers a TaskExecutor.execute call with the targets of two captured work items, a flag and a
 * callback; the collector argument is not stored.
 */
package nc.renaelcrepus.tna.clean;

public class TaskRunnable implements Runnable {

    public final boolean callback;

    public final ResultCallback3 event;

    public final Scheduler2.WorkItem first;

    public final Scheduler2.WorkItem second;

    public TaskRunnable(
            AnimationCollector collector,
            Scheduler2.WorkItem first,
            Scheduler2.WorkItem second,
            boolean callback,
            ResultCallback3 event) {

        this.first = first;
        this.second = second;
        this.callback = callback;
        this.event = event;
    }

    /**
     * Reads each item's target only when run, and always passes false as the last argument.
     */
    @Override
    public void run() {
        TaskExecutor.execute(first.target, second.target, callback, event, false);
    }
}
