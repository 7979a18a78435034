/*
 * Cancels the space scan started by SpaceScanTask. If the FileCleanJob's lastId holds a native
 * handle other than -1, NativeUtils cancels it and the field is reset to -1. The client's entries
 * in fileTypeListeners and spaceScanners are then removed.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

import com.oh.clean.NativeUtils;

import java.util.HashMap;

public final class SpaceCancelTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      FileCleanJob cleanJob = AppCleanerService.spaceScanners.get(this.binder);
      if(cleanJob != null) {
         long handle = cleanJob.lastId;
         // -1 means no native scan is running
         int noHandle = -1;
         if(handle != (long)noHandle) {
            NativeUtils nativeUtils = NativeUtils.instance;

            try {
               // Failures from the native cancel are swallowed so the cleanup below continues.
               nativeUtils.nativeCancelScanSpace(handle);
            } catch (Throwable ignored) {
               ;
            }

            cleanJob.lastId = (long)noHandle;
         }
      }

      // fileTypeListeners is shared with the file-type scan, so this also drops that scan's
      // listener for the same binder.
      HashMap<IBinder, CleanScanner> listeners = AppCleanerService.fileTypeListeners;
      IBinder key = this.binder;
      listeners.remove(key);
      HashMap<IBinder, FileCleanJob> scanners = AppCleanerService.spaceScanners;
      key = this.binder;
      scanners.remove(key);
   }

   public SpaceCancelTask(IBinder binder) {
      this.binder = binder;
   }
}
