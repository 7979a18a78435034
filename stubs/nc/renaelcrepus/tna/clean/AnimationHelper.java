// Stand-in for androidx.core.os.CancellationSignal under the fragment copies' name (the served one is final): its cancel listener type.
package nc.renaelcrepus.tna.clean;

public class AnimationHelper {
    public interface AnimatorListener {
        void cancelAnimation();
    }
}
