// Stand-in for androidx.transition.TransitionSet under the name AutoTransition's copy extends: hands on to the TransitionSet copy.
package nc.renaelcrepus.tna.clean;

public class TransitionGroup extends TransitionSet {
}
