// Stand-in for the FlexibleAdapter library's AnimatedViewHolder (renamed copy missing): a view holder that may run its own removal animation.
package nc.renaelcrepus.tna.clean;

public interface AnimatedViewHolder {
    /** Runs the holder's own removal animation, ending it through the listener; false to let the animator run its default one. */
    boolean runRemoveAnimation(BaseItemAnimator.RemoveCallback listener, long removeDuration, int index);
}
