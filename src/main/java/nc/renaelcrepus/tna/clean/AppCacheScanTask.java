/*
 * Starts an app-cache scan for one client binder. It registers the client's JunkCleanCallback
 * proxy and builds a JunkScanTask whose filter skips system apps. That task is stored under the
 * binder in appCacheScanners and run on a new thread through AppCacheScanWorker. Each result and
 * any error is posted to the service's worker handler, where the listener registered at that
 * moment is looked up and called. An error also ends the session by removing both map entries.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;
import android.os.RemoteException;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.util.HashMap;

public final class AppCacheScanTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      HashMap<IBinder, JunkCleanCallback> listeners = AppCleanerService.appJunkListeners;
      IBinder key = this.binder;
      // The listener is registered before the scan thread starts, so the first result already
      // finds it. A second start for the same binder overwrites both entries.
      listeners.put(key, JunkCleanCallback.Stub.asInterface(key));
      WhitelistFilter.FilterConfig config = new WhitelistFilter.FilterConfig();
      config.skipSystemApps = true;
      WhitelistFilter filter = new WhitelistFilter(config);
      JunkScanTask.ScanListener scanListener = new JunkScanTask.ScanListener() {
         @Override
         public void onJunkFound(final AppJunkInfo junkInfo) {
            NullChecks.checkNotNull(junkInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The post runs the listener lookup and the remote call on the worker thread. If the
            // client was cancelled in the meantime, get returns null and the result is dropped.
            AppCleanerService.workerHandler.post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  AppCleanerService service = AppCleanerService.INSTANCE;
                  IBinder target = AppCacheScanTask.this.binder;
                  AppJunkInfo info = junkInfo;

                  try {
                     JunkCleanCallback listener = AppCleanerService.appJunkListeners.get(target);
                     if(listener != null) {
                        listener.onJunkInfo(info);
                     }
                  } catch (RemoteException e) {
                     // A failed remote call is only logged; the session stays open and later
                     // results are still sent.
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
                  IBinder target = AppCacheScanTask.this.binder;
                  CleanError cleanError = error;

                  try {
                     JunkCleanCallback listener = AppCleanerService.appJunkListeners.get(target);
                     if(listener != null) {
                        listener.onCleanError(cleanError);
                     }
                  } catch (RemoteException e) {
                     e.printStackTrace();
                  }

                  // The error ends the session after it is reported, so a later AppCacheCancelTask
                  // for this binder finds no entries.
                  AppCleanerService.appJunkListeners.remove(AppCacheScanTask.this.binder);
                  AppCleanerService.appCacheScanners.remove(AppCacheScanTask.this.binder);
               }
            }));
         }
      };
      JunkScanTask scanTask = new JunkScanTask(filter, scanListener);
      HashMap<IBinder, JunkScanTask> scanners = AppCleanerService.appCacheScanners;
      scanners.put(this.binder, scanTask);
      AppCacheScanWorker worker = new AppCacheScanWorker(scanTask);
      Thread thread = new Thread((Runnable)worker);
      thread.start();
   }

   public AppCacheScanTask(IBinder binder) {
      this.binder = binder;
   }
}
