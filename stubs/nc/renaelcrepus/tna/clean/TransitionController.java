// Stand-in for androidx.transition.Visibility (the overlay listener's host): a transition of the copies' family.
package nc.renaelcrepus.tna.clean;

public abstract class TransitionController extends AnimatorHost {
}
