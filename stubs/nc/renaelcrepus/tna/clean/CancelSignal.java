// Stand-in for androidx.core.os.CancellationSignal under another of the fragment copies' names: an AnimationHelper with its own cancel listener type.
package nc.renaelcrepus.tna.clean;

public class CancelSignal extends AnimationHelper {
    public interface AnimatorListener {
        void finish();
    }
}
