package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Unregisters a running space scan from the clean service. */
public final class CancelScanAction extends Lambda implements Function1<CleanerService, Unit> {
    public final ScanWorker worker;

    public CancelScanAction(ScanWorker worker) {
        super(1);
        this.worker = worker;
    }

    @Override
    public Unit invoke(CleanerService service) {
        if (service != null) {
            try {
                service.detachListener(worker);
            } catch (Exception e) {
                // the scan is being dropped anyway
            }
        }
        return Unit.INSTANCE;
    }
}
