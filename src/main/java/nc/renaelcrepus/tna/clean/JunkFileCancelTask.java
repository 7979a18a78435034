/*
 * Cancels the junk-file scan started by JunkFileScanTask. When the scanner's startTime holds a
 * native handle other than -1, NativeUtils is asked to cancel it and the field is reset to -1. The
 * client's entries in appJunkListeners and junkFileScanners are then removed.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

import com.oh.clean.NativeUtils;

import java.util.HashMap;

public final class JunkFileCancelTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      JunkScanner2 junkScanner = AppCleanerService.junkFileScanners.get(this.binder);
      if(junkScanner != null) {
         long handle = junkScanner.startTime;
         // -1 means no native scan is running
         int noHandle = -1;
         if(handle != (long)noHandle) {
            NativeUtils nativeUtils = NativeUtils.instance;

            try {
               // Throwables from the native side are swallowed so the map cleanup below still
               // runs.
               nativeUtils.nativeCancelScanJunkFile(handle);
            } catch (Throwable ignored) {
               ;
            }

            // Resetting to -1 means a second cancel that reaches the same scanner object skips the
            // native call.
            junkScanner.startTime = (long)noHandle;
         }
      }

      HashMap<IBinder, JunkCleanCallback> listeners = AppCleanerService.appJunkListeners;
      IBinder key = this.binder;
      // appJunkListeners is shared with the app-junk and app-cache scans, so their listener for
      // this binder is removed too.
      listeners.remove(key);
      HashMap<IBinder, JunkScanner2> scanners = AppCleanerService.junkFileScanners;
      key = this.binder;
      scanners.remove(key);
   }

   public JunkFileCancelTask(IBinder binder) {
      this.binder = binder;
   }
}
