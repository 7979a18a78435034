// Stand-in for androidx.transition.TransitionPropagation under the copies' name: what a propagation adds to the captured values.
package nc.renaelcrepus.tna.clean;

public abstract class PathMotion {
    public abstract void captureValues(TransitionValues values);

    public abstract String[] getPropagationProperties();
}
