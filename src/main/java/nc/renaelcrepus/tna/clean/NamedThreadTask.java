/*
 * Runs one task on whatever thread executes it, with that thread temporarily renamed. It hands the
 * task id and listener to the owner's worker, then removes the id from the owner's runningTasks.
 */
package nc.renaelcrepus.tna.clean;

public final class NamedThreadTask implements Runnable {
    public final TaskManager owner;
    public final String threadName;
    public final int taskId;
    public final TaskListener listener;

    public NamedThreadTask(String threadName, TaskManager owner, int taskId, TaskListener listener) {
        this.threadName = threadName;
        this.owner = owner;
        this.taskId = taskId;
        this.listener = listener;
    }
    // Runs the task under the given thread name and restores the old name afterwards.
    @Override
    public final void run() {
        String threadName = this.threadName;
        Thread thread = Thread.currentThread();

        String originalThreadName = thread.getName();
        thread.setName(threadName);
        try {
            owner.worker.execute(taskId, this.listener);
            // The removal happens under the owner's monitor; if execute throws, this step is
            // skipped and the id stays in runningTasks.
            synchronized (owner) {
                owner.runningTasks.remove(this.taskId);
            }
        } finally {
            thread.setName(originalThreadName);
        }
    }

}
