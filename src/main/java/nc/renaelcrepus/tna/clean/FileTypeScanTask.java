/*
 * Starts a file-type scan for one client binder. It registers the client's CleanScanner proxy in
 * fileTypeListeners and wraps a callback in a ScanState stored under the binder in apkScanners. A
 * MediaScanTask then runs over that state on a new thread. Each found file and any error is posted
 * to the worker handler and given to the listener registered at that time, and an error also
 * removes both entries. ApkScanCancelTask removes the same entries and cancels the native handle
 * held in the ScanState.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;
import android.os.RemoteException;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import java.util.HashMap;

public final class FileTypeScanTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      HashMap<IBinder, CleanScanner> listeners = AppCleanerService.fileTypeListeners;
      IBinder key = this.binder;
      // fileTypeListeners is shared with SpaceScanTask, so the later start for a binder overwrites
      // the earlier proxy.
      listeners.put(key, CleanScanner.CleanScanCallback.asInterface(key));
      ScanState.ApkScanCallback callback = new ScanState.ApkScanCallback() {
         @Override
         public void onFileFound(final FileTypeInfo fileInfo) {
            NullChecks.checkNotNull(fileInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            AppCleanerService.workerHandler.post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  AppCleanerService service = AppCleanerService.INSTANCE;
                  IBinder target = FileTypeScanTask.this.binder;
                  FileTypeInfo info = fileInfo;

                  try {
                     CleanScanner listener = AppCleanerService.fileTypeListeners.get(target);
                     // A null listener means the session was cancelled or ended by an error, so
                     // the file is dropped.
                     if(listener != null) {
                        listener.onFileFound(info);
                     }
                  } catch (RemoteException e) {
                     e.printStackTrace();
                  }

               }
            }));
         }

         @Override
         public void onError(CleanError error) {
            AppCleanerService.workerHandler.post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  AppCleanerService service = AppCleanerService.INSTANCE;
                  IBinder target = FileTypeScanTask.this.binder;
                  CleanError cleanError = error;

                  try {
                     CleanScanner listener = AppCleanerService.fileTypeListeners.get(target);
                     if(listener != null) {
                        listener.onError(cleanError);
                     }
                  } catch (RemoteException e) {
                     e.printStackTrace();
                  }

                  // Both maps are cleared after reporting, so a later ApkScanCancelTask finds
                  // nothing to cancel.
                  AppCleanerService.fileTypeListeners.remove(FileTypeScanTask.this.binder);
                  AppCleanerService.apkScanners.remove(FileTypeScanTask.this.binder);
               }
            }));
         }
      };
      ScanState scanState = new ScanState(callback);
      HashMap<IBinder, ScanState> scanners = AppCleanerService.apkScanners;
      scanners.put(this.binder, scanState);
      MediaScanTask scanTask = new MediaScanTask(scanState);
      Thread thread = new Thread((Runnable)scanTask);
      thread.start();
   }

   public FileTypeScanTask(IBinder binder) {
      this.binder = binder;
   }
}
