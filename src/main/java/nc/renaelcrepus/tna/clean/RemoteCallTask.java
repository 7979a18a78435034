/*
 * Runs a remote setId call with a stored position on the owning runner's scan service, skips the
 * call when no service is attached, and prints any RemoteException.
 */
package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

public class RemoteCallTask implements Runnable {
  public final SequenceRunner owner;
  public final int position;
  
  @Override
  public void run() {
    // Read when the task runs, not when it is built, so the service current at that moment is
    // used.
    IScanService service = owner.callback;
    if (service != null) {
      try {
        service.setId(position);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  public RemoteCallTask(SequenceRunner runner, int position) {
    owner = runner;
    this.position = position;
  }
}
