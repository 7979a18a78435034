/*
 * Function object that, when invoked, registers its stored JunkCleanCallback.Stub with the given
 * CleanerService.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker extends Lambda implements Function1<CleanerService, Unit> {
    public final JunkCleanCallback.Stub action;

    public ActionInvoker(JunkCleanCallback.Stub stub) {
        super(1);
        this.action = stub;
    }

    @Override
    public Unit invoke(CleanerService cleanerService) {
        // A null service is skipped, and any exception from registerCallback is swallowed; Unit is
        // returned either way.
        if (cleanerService != null) {
            try {
                cleanerService.registerCallback(this.action);
            } catch (Exception unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
