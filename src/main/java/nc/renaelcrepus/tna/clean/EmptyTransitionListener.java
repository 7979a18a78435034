/*
 * No-op AnimatorHost.TransitionListener: all four callbacks are empty, so a subclass overrides
 * only the transition events it needs.
 */
package nc.renaelcrepus.tna.clean;

public class EmptyTransitionListener implements AnimatorHost.TransitionListener {
    @Override
    public void onTransitionStart(AnimatorHost transition) {
    }

    @Override
    public void onTransitionEnd(AnimatorHost transition) {
    }

    @Override
    public void onTransitionCancel(AnimatorHost transition) {
    }

    @Override
    public void onTransitionPause(AnimatorHost transition) {
    }
}
