/*
 * Cancels the client scan whose state sits in apkScanners, which FileTypeScanTask starts. If the
 * ScanState holds a native scan handle, NativeUtils is asked to cancel it. The client's entries in
 * fileTypeListeners and apkScanners are then removed.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

import com.oh.clean.NativeUtils;

import java.util.HashMap;

public final class ApkScanCancelTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      // A missing entry, already cancelled or already ended by onError, skips the native call, but
      // the map removals below still run.
      ScanState scanState = AppCleanerService.apkScanners.get(this.binder);
      if(scanState != null) {
         long handle = scanState.scanHandle;
         // -1 means no native scan is running
         int noHandle = -1;
         if(handle != (long)noHandle) {
            NativeUtils nativeUtils = NativeUtils.instance;

            try {
               // Any Throwable from the native side is swallowed so the map cleanup still happens.
               nativeUtils.nativeCancelScanApk(handle);
            } catch (Throwable ignored) {
               ;
            }

            // Resetting to -1 means a second cancel that reaches the same ScanState makes no
            // native call.
            scanState.scanHandle = (long)noHandle;
         }
      }

      HashMap<IBinder, CleanScanner> listeners = AppCleanerService.fileTypeListeners;
      IBinder key = this.binder;
      listeners.remove(key);
      HashMap<IBinder, ScanState> scanners = AppCleanerService.apkScanners;
      key = this.binder;
      scanners.remove(key);
   }

   public ApkScanCancelTask(IBinder binder) {
      this.binder = binder;
   }
}
