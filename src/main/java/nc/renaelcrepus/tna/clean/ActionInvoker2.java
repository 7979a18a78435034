/*
 * Kotlin one-argument function that unregisters the stored scan callback from the given
 * IRemoteController through removeHandler and returns Unit. A null controller is skipped, and any
 * exception from the removal is caught and dropped, so invoking it never throws.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker2 extends Lambda implements Function1<IRemoteController, Unit> {

    public final CleanScanner.CleanScanCallback listener;

    public ActionInvoker2(CleanScanner.CleanScanCallback callback) {
        super(1);
        this.listener = callback;
    }

    @Override
    public Unit invoke(IRemoteController iRemoteController) {
        if (iRemoteController != null) {
            try {
                iRemoteController.removeHandler(this.listener);
            } catch (Exception e) {
            }
        }
        return Unit.INSTANCE;
    }
}
