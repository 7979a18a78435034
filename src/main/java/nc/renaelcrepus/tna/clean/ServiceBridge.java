package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Starts the junk-file scan on the bound clean service; finishes the scan at once if that fails. */
public final class ServiceBridge extends Lambda implements Function1<CleanerService, Unit> {
    public final Runnable finish;
    public final JunkCleanCallback.Stub callback;

    public ServiceBridge(Runnable finish, JunkCleanCallback.Stub callback) {
        super(1);
        this.finish = finish;
        this.callback = callback;
    }

    public final void attach(CleanerService service) {
        invoke(service);
    }

    @Override
    public Unit invoke(CleanerService service) {
        try {
            if (service == null) {
                throw new IllegalStateException();
            }
            service.addWatcher(callback);
        } catch (Exception e) {
            finish.run();
        }
        return Unit.INSTANCE;
    }
}
