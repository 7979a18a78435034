/*
 * Starts a storage-space scan for one client binder. It registers the client's CleanScanner proxy
 * in fileTypeListeners, creates a FileCleanJob with a callback, stores it in spaceScanners and
 * runs a StorageScanTask over it on a new thread. Found files and errors are posted to the worker
 * handler, so delivery and map changes happen on that thread. An error is reported to the listener
 * and then both entries are removed. SpaceCancelTask removes the same entries and cancels the
 * job's native handle.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;
import android.os.RemoteException;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import java.util.HashMap;

public final class SpaceScanTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      HashMap<IBinder, CleanScanner> listeners = AppCleanerService.fileTypeListeners;
      IBinder key = this.binder;
      // fileTypeListeners is shared with FileTypeScanTask, so the later start for a binder
      // overwrites the earlier proxy.
      listeners.put(key, CleanScanner.CleanScanCallback.asInterface(key));
      FileCleanJob.FileCleanCallback callback = new FileCleanJob.FileCleanCallback() {
         @Override
         public void onFileFound(final FileTypeInfo fileInfo) {
            NullChecks.checkNotNull(fileInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            AppCleanerService.workerHandler.post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  AppCleanerService service = AppCleanerService.INSTANCE;
                  IBinder target = SpaceScanTask.this.binder;
                  FileTypeInfo info = fileInfo;

                  try {
                     // The lookup happens at delivery time; after a cancel or error it misses and
                     // the file is dropped.
                     CleanScanner listener = AppCleanerService.fileTypeListeners.get(target);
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
                  IBinder target = SpaceScanTask.this.binder;
                  CleanError cleanError = error;

                  try {
                     CleanScanner listener = AppCleanerService.fileTypeListeners.get(target);
                     if(listener != null) {
                        listener.onError(cleanError);
                     }
                  } catch (RemoteException e) {
                     e.printStackTrace();
                  }

                  // The error ends the session, so a later SpaceCancelTask finds no job and makes
                  // no native call.
                  AppCleanerService.fileTypeListeners.remove(SpaceScanTask.this.binder);
                  AppCleanerService.spaceScanners.remove(SpaceScanTask.this.binder);
               }
            }));
         }
      };
      FileCleanJob cleanJob = new FileCleanJob(callback);
      HashMap<IBinder, FileCleanJob> scanners = AppCleanerService.spaceScanners;
      scanners.put(this.binder, cleanJob);
      StorageScanTask scanTask = new StorageScanTask(cleanJob);
      Thread thread = new Thread((Runnable)scanTask);
      thread.start();
   }

   public SpaceScanTask(IBinder binder) {
      this.binder = binder;
   }
}
