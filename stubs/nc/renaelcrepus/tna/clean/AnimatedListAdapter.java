// Stand-in for androidx recyclerview's ItemTouchHelper as its renamed copy's runnables reach it (the served class keeps this state package-private): the list it is attached to, its callback and the recover animations still running.
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AnimatedListAdapter {
    /** The list the helper is attached to, or null. */
    public RecyclerView recyclerView;
    /** The helper's callback. */
    public AnimationFactory animationFactory;
    /** The recover animations (a swiped or dragged row going to its place) not yet ended. */
    public final List<AnimatedHolder> pendingHolders = new ArrayList<>();

    /** ItemTouchHelper's Callback under the copy's name. */
    public abstract static class AnimationFactory extends ItemTouchHelper.Callback {
    }

    /** A recover animation of one row. */
    public static class AnimatedHolder {
        public final RecyclerView.ViewHolder viewHolder;
        /** Another animation took the row over. */
        public boolean cancelled;
        /** The animation has ended. */
        public boolean ready;

        public AnimatedHolder(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }
    }
}
