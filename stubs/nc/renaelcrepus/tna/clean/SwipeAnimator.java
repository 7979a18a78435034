// Stand-in for the FlexibleAdapter library's ItemTouchHelperCallback (renamed copy missing): the touch callback with its adapter, and the holder whose front view slides.
package nc.renaelcrepus.tna.clean;

import android.view.View;

public abstract class SwipeAnimator extends AnimatedListAdapter.AnimationFactory {
    /** The adapter told of moves and swipes. */
    public AnimatorOwner owner;

    /** FlexibleAdapter's AdapterCallback: the adapter side of the touch callback. */
    public interface AnimatorOwner {
    }

    /** A holder whose content view is the part that slides when swiped. */
    public interface SwipeHolder {
        View getContentView();
    }
}
