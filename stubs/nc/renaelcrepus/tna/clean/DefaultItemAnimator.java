// Stand-in for androidx recyclerview's DefaultItemAnimator as its renamed copy's listeners reach it: the served animator, plus the running-animation lists (private there) the listeners take their holders off, its ChangeInfo, and dispatchFinishedWhenDone.
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DefaultItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    @Override
    public boolean isRunning() {
        return super.isRunning() || !addAnimations.isEmpty() || !mPendingRemovals.isEmpty() || !changeAnimations.isEmpty();
    }

    /** Tells the listeners that all animations ended, once none is running. */
    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    public static class ChangeInfo {
        public RecyclerView.ViewHolder oldHolder;
    }
}
