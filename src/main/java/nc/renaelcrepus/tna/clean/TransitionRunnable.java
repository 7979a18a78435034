/*
 * Runnable that starts a fragment transition between two animated view hosts and then, when a
 * shared view is given, applies the saved rectangle to that view through the shared-transition
 * callback. All inputs are fixed when it is built, so it can be posted and run later.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Rect;
import android.view.View;

public class TransitionRunnable implements Runnable {

    public final AnimatedViewHost firstFragment;
    public final AnimatedViewHost secondFragment;
    public final SharedTransition callback;
    public final View view;
    public final Rect sharedRect;
    public final ResultCallback3 transition;
    public final boolean isPop;

    public TransitionRunnable(AnimatedViewHost firstFragment,
                              AnimatedViewHost secondFragment,
                              boolean isPop,
                              ResultCallback3 transition,
                              View view,
                              SharedTransition callback,
                              Rect sharedRect) {
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        this.isPop = isPop;
        this.transition = transition;
        this.view = view;
        this.callback = callback;
        this.sharedRect = sharedRect;
    }

    @Override
    public void run() {
        // The transition always starts first with the last flag false, so the rectangle is applied
        // after it has been set up.
        TaskExecutor.runTransition(firstFragment, secondFragment, isPop, transition, false);
        // Without a shared view there is nothing to position, and the callback is skipped.
        if (view != null) {
            callback.applyRect(view, sharedRect);
        }
    }
}
