/*
 * Kotlin one-argument function that detaches the stored scan callback from the remote controller
 * passed in, doing nothing for a null controller and ignoring any failure while detaching.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackRegistrar extends Lambda implements Function1<IRemoteController, Unit> {
    public final CleanScanner.CleanScanCallback listener;

    @Override
    public Unit invoke(IRemoteController controller) {
        if (controller != null) {
            try {
                CleanScanner.CleanScanCallback callback = this.listener;
                if (callback == null) {
                    // Throwing null raises a NullPointerException, which the empty catch below
                    // absorbs like any detach error, so invoke still returns Unit.
                    throw null;
                }
                controller.detachListener(callback);
            } catch (Exception e) {
            }
        }
        return Unit.INSTANCE;
    }

    public CallbackRegistrar(CleanScanner.CleanScanCallback cleanScanCallback) {
        super(1);
        this.listener = cleanScanCallback;
    }
}
