// Stand-in for the FlexibleAdapter library's FlexibleItemAnimator pending-additions runnable (an anonymous class there): starts each held addition through the animator's dispatchAddStarting, in order.
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AddRunnable implements Runnable {
    public final RecyclerItemAnimator animator;
    public final ArrayList additions;

    public AddRunnable(RecyclerItemAnimator animator, ArrayList additions) {
        this.animator = animator;
        this.additions = additions;
    }

    @Override
    public void run() {
        int index = 0;
        for (Object item : additions) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
            animator.dispatchAddStarting(holder, index++);
            animator.addingHolders.add(holder);
        }
        additions.clear();
        animator.additionsList.remove(additions);
    }
}
