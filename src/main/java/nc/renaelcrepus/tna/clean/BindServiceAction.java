/*
 * A one-argument callback that attaches the stored ScanWorker to the IRemoteController it is
 * given. A null controller, or any exception thrown by attachListener, runs onFailure instead, and
 * Unit is returned in every case.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BindServiceAction extends Lambda implements Function1<IRemoteController, Unit> {
    @Override
    public Unit invoke(IRemoteController remoteController) {
        try {
            // Throwing here sends the null case through the same catch as a failed attach, so
            // onFailure is the only failure path.
            if (remoteController == null) {
                throw new Exception();
            }

            ScanWorker worker = this.connection;
            remoteController.attachListener(worker);
        } catch (Exception e) {
            this.onFailure.run();
        }

        return Unit.INSTANCE;
    }

    public BindServiceAction(Runnable onFailure, ScanWorker connection) {
        super(1);
        this.onFailure = onFailure;
        this.connection = connection;
    }

    public final Runnable onFailure;
    public final ScanWorker connection;
}
