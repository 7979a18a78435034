/*
 * Delivers a ResultTask's finished result to its listeners. A non-null value goes to each success
 * listener; otherwise the error goes to each failure listener, or is logged as a warning when
 * there are none.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.List;

public class CompositionResultDispatcher implements Runnable {
    public final ResultTask task;

    public CompositionResultDispatcher(ResultTask resultTask) {
        this.task = resultTask;
    }

    @Override
    public void run() {
        if (task.result == null) {
            return;
        }
        Result result = task.result;
        Object t = result.value;
        if (t != null) {
            ResultTask resultTask = task;
            // Listeners are copied and called while holding the task's lock, so additions or
            // removals made during a callback do not disturb this loop.
            synchronized (resultTask) {
                for (Callback successListener : new ArrayList<Callback>(resultTask.successListeners)) {
                    successListener.onResult(t);
                }
            }
            return;
        }
        ResultTask resultTask2 = task;
        Throwable th = result.error;
        synchronized (resultTask2) {
            List<Callback> arrayList = new ArrayList<Callback>(resultTask2.failureListeners);
            if (arrayList.isEmpty()) {
                LogUtils.warning("Lottie encountered an error but no failure listener was added:", th);
                return;
            }
            for (Callback onResult : arrayList) {
                onResult.onResult(th);
            }
        }
    }
}
