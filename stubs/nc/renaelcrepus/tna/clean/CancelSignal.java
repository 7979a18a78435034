// Stand-in for androidx.core.os.CancellationSignal under another of the fragment copies' names: hands on to AnimationHelper, with its cancel listener.
package nc.renaelcrepus.tna.clean;

public class CancelSignal extends AnimationHelper {
    public interface AnimatorListener {
        void finish();
    }

    public void setOnCancelListener(final AnimatorListener listener) {
        setOnCancelListener(listener == null ? null : new AnimationHelper.AnimatorListener() {
            @Override
            public void cancelAnimation() {
                listener.finish();
            }
        });
    }
}
