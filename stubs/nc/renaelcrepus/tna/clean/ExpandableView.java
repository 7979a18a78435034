// Stand-in for Material's floatingactionbutton.FloatingActionButtonImpl (package-private in the served Material) under the copied show/hide listener's name: the running show/hide animation and the button it shows and hides.
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;

public class ExpandableView {
    /** 0: no animation, 1: hiding, 2: showing. */
    public int animationState = 0;
    public Animator currentAnimator;
    public final UserVisibilityButton panel;

    public ExpandableView(UserVisibilityButton panel) {
        this.panel = panel;
    }

    /** Hears the end of a show or hide. */
    public interface Listener {
        void onVisibilityChanged();
    }
}
