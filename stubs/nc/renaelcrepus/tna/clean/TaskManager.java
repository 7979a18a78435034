// Stand-in for the (unidentified) library task manager that NamedThreadTask runs for: a worker that executes a task by id, and the tasks still running, by id.
package nc.renaelcrepus.tna.clean;

import android.util.SparseArray;

public class TaskManager {
    public final Worker worker;
    public final SparseArray<Runnable> runningTasks = new SparseArray<>();

    public TaskManager(Worker worker) {
        this.worker = worker;
    }

    public interface Worker {
        void execute(int taskId, TaskListener listener);
    }
}
