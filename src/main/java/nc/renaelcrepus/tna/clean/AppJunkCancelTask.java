/*
 * Stops an app-junk scan started by AppJunkScanTask by setting its stopped flag, then removes the
 * client's callback and scanner entries. No native call is made here.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

import java.util.HashMap;

public final class AppJunkCancelTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      JunkScanner junkScanner = AppCleanerService.appJunkScanners.get(this.binder);
      if(junkScanner != null) {
         junkScanner.stopped = true;
      }

      HashMap<IBinder, JunkCleanCallback> listeners = AppCleanerService.appJunkListeners;
      IBinder key = this.binder;
      listeners.remove(key);
      HashMap<IBinder, JunkScanner> scanners = AppCleanerService.appJunkScanners;
      key = this.binder;
      scanners.remove(key);
   }

   public AppJunkCancelTask(IBinder binder) {
      this.binder = binder;
   }
}
