/*
 * Starts removal animations for one batch of view holders queued on a BaseItemAnimator, then drops
 * that batch from the animator's pending removals. Each holder receives its position in the batch
 * as an index and is recorded in removeAnimations.
 */
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class RemoveAnimationsRunnable implements Runnable {
    public final ArrayList holders;
    public final BaseItemAnimator owner;

    public RemoveAnimationsRunnable(BaseItemAnimator owner, ArrayList holders) {
        this.owner = owner;
        this.holders = holders;
    }

    @Override
    public void run() {
        int index = 0;
        ArrayList items = this.holders;
        BaseItemAnimator animator = this.owner;
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) iterator.next();
            long id = holder.getItemId();
            // use the default animation unless the holder runs its own
            if (holder instanceof AnimatedViewHolder
                    ? !((AnimatedViewHolder) holder).runRemoveAnimation(animator.new RemoveCallback(holder), animator.getRemoveDuration(), index)
                    : true) {
                animator.doAnimateRemove(holder, index);
            }
            // Every holder is recorded whether it animated itself or used the default.
            animator.removeAnimations.add(holder);
            index++;
        }

        this.holders.clear();
        // Removal from removalsList matches by list equality, and the list has just been emptied.
        owner.removalsList.remove(this.holders);
    }
}
