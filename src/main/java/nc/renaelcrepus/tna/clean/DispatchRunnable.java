/*
 * Holds a callback together with a fragment and an animation helper so the call can be posted and
 * run later. run casts the callback to FragmentManager$d, so a callback of any other type fails
 * there with ClassCastException.
 */
package nc.renaelcrepus.tna.clean;

import androidx.fragment.app.FragmentManager$d;

public class DispatchRunnable implements Runnable {
    public final TaskExecutor.Callback target;
    public final BaseFragment first;
    public final AnimationHelper second;

    public DispatchRunnable(TaskExecutor.Callback callback, BaseFragment baseFragment, AnimationHelper animationHelper) {
        this.target = callback;
        this.first = baseFragment;
        this.second = animationHelper;
    }

    @Override
    public void run() {
        TaskExecutor.Callback callback = this.target;
        BaseFragment baseFragment = this.first;
        AnimationHelper animationHelper = this.second;
        ((FragmentManager$d) callback).㦡(baseFragment, animationHelper);
    }
}
