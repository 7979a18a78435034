// Stand-in for androidx.core.os.CancellationSignal under the fragment copies' name (the served one is final): hands on to a CancellationSignal, with its cancel listener.
package nc.renaelcrepus.tna.clean;

import androidx.core.os.CancellationSignal;

public class AnimationHelper {
    public interface AnimatorListener {
        void cancelAnimation();
    }

    public final CancellationSignal signal = new CancellationSignal();

    public boolean isCanceled() {
        return signal.isCanceled();
    }

    public void cancel() {
        signal.cancel();
    }

    public void setOnCancelListener(final AnimatorListener listener) {
        signal.setOnCancelListener(listener == null ? null : new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                listener.cancelAnimation();
            }
        });
    }
}
