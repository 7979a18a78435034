// Stand-in for androidx.fragment's SpecialEffectsController (fragment 1.3, not served): an operation on a fragment and the state its view ends in.
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;

public abstract class Scheduler2 {
    public enum State {
        REMOVED, VISIBLE, GONE, INVISIBLE;

        public void applyState(View view) {
            switch (this) {
                case REMOVED:
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    break;
                case VISIBLE:
                    view.setVisibility(View.VISIBLE);
                    break;
                case GONE:
                    view.setVisibility(View.GONE);
                    break;
                case INVISIBLE:
                    view.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    public static class WorkItem {
        public final AnimatedViewHost target;
        public final State finalState;

        public WorkItem(AnimatedViewHost target, State finalState) {
            this.target = target;
            this.finalState = finalState;
        }
    }
}
