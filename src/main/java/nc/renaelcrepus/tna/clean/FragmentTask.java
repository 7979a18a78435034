/*
 * Defers a call: when run, it casts target to FragmentManager$d and passes the stored host and
 * data to its 㦡 method.
 */
package nc.renaelcrepus.tna.clean;

import androidx.fragment.app.FragmentManager$d;

public class FragmentTask implements Runnable {

    public final TaskExecutor.Callback target;
    public final AnimatedViewHost host;
    public final AnimationHelper data;

    public FragmentTask(TaskExecutor.Callback target, AnimatedViewHost host, AnimationHelper data) {
        this.target = target;
        this.host = host;
        this.data = data;
    }

    @Override
    public void run() {
        ((FragmentManager$d) this.target).㦡(this.host, this.data);
    }

}
