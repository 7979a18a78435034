// Stand-in for androidx.transition.TransitionListenerAdapter under the transition manager copy's name: its end callback hands on to 㬼.
package nc.renaelcrepus.tna.clean;

import nc.renaelcrepus.tna.moc.yg;

public class TransitionListenerBase extends EmptyTransitionListener {
    public void 㬼(yg transition) {
    }

    @Override
    public void onTransitionEnd(AnimatorHost transition) {
        㬼(transition);
    }
}
