/*
 * Starts a junk-file scan for one client binder. It registers the client's JunkCleanCallback
 * proxy, creates a JunkScanner2 with a callback, stores it in junkFileScanners and runs a
 * JunkScanTask2 over it on a new thread. Found junk is posted to the worker handler and given to
 * the listener registered at that time. On error the listener is told and both entries are
 * removed, which ends the session.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;
import android.os.RemoteException;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.util.HashMap;

public final class JunkFileScanTask implements Runnable {
   public final IBinder binder;

   @Override
   public final void run() {
      HashMap<IBinder, JunkCleanCallback> listeners = AppCleanerService.appJunkListeners;
      IBinder key = this.binder;
      // appJunkListeners is shared with the app-junk and app-cache scans, so this replaces any
      // proxy those stored for the same binder.
      listeners.put(key, JunkCleanCallback.Stub.asInterface(key));
      JunkScanner2.Callback callback = new JunkScanner2.Callback() {
         @Override
         public void onJunkFound(final AppJunkInfo junkInfo) {
            NullChecks.checkNotNull(junkInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            AppCleanerService.workerHandler.post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  AppCleanerService service = AppCleanerService.INSTANCE;
                  IBinder target = JunkFileScanTask.this.binder;
                  AppJunkInfo info = junkInfo;

                  try {
                     // The lookup runs on the worker thread at delivery time; after a cancel it
                     // returns null and the result is dropped.
                     JunkCleanCallback listener = AppCleanerService.appJunkListeners.get(target);
                     if(listener != null) {
                        listener.onJunkInfo(info);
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
                  IBinder target = JunkFileScanTask.this.binder;
                  CleanError cleanError = (CleanError)null;

                  try {
                     JunkCleanCallback listener = AppCleanerService.appJunkListeners.get(target);
                     if(listener != null) {
                        listener.onCleanError(cleanError);
                     }
                  } catch (RemoteException e) {
                     e.printStackTrace();
                  }

                  // With the entries removed here, a later JunkFileCancelTask finds no scanner and
                  // makes no native call.
                  AppCleanerService.appJunkListeners.remove(JunkFileScanTask.this.binder);
                  AppCleanerService.junkFileScanners.remove(JunkFileScanTask.this.binder);
               }
            }));
         }
      };
      JunkScanner2 junkScanner = new JunkScanner2(callback);
      HashMap<IBinder, JunkScanner2> scanners = AppCleanerService.junkFileScanners;
      scanners.put(this.binder, junkScanner);
      JunkScanTask2 scanTask = new JunkScanTask2(junkScanner);
      Thread thread = new Thread((Runnable)scanTask);
      thread.start();
   }

   public JunkFileScanTask(IBinder binder) {
      this.binder = binder;
   }
}
