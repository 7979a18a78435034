/*
 * Configures a TransitionGroup with ordering 1 and three transitions: ModeTransition(2),
 * DefaultTransition, then ModeTransition(1).
 */
package nc.renaelcrepus.tna.clean;

public class ActionRegistry extends TransitionGroup {
    public ActionRegistry() {
        this.setOrdering(1);
        this.addTransition(new ModeTransition(2));
        this.addTransition(new DefaultTransition());
        this.addTransition(new ModeTransition(1));
    }
}
