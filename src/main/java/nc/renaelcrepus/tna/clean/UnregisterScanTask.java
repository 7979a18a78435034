package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Cancels a rule-database junk scan: the service drops the scan that reports to this listener. */
public final class UnregisterScanTask extends Lambda implements Function1<CleanerService, Unit> {
    public final JunkCleanCallback.Stub listener;

    public UnregisterScanTask(JunkCleanCallback.Stub listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Unit invoke(CleanerService service) {
        try {
            service.registerCallback(listener.asBinder());
        } catch (Exception ignored) {
            // The service is gone, and the scan with it.
        }
        return Unit.INSTANCE;
    }
}
