/*
 * Runnable that passes two ints to IScanService.setState through the connection's callback field.
 * It clears that field after a successful call, so one assigned service is called at most once. On
 * RemoteException the trace is printed and the field is kept, so a later run can try again.
 */
package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

public class RemoteCallRunnable implements Runnable {
    public final SequenceRunner connection;
    public final int firstArg;
    public final int secondArg;

    public RemoteCallRunnable(SequenceRunner connection, int firstArg, int secondArg) {
        this.connection = connection;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        IScanService service = connection.callback;
        if (service != null) {
            try {
                service.setState(this.firstArg, this.secondArg);
                connection.callback = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
