/*
 * Starts an app-junk scan for one client binder, using the string passed to registerNamedCallback.
 * If the binder has no listener yet, it registers the proxy and builds a JunkScanner whose
 * listener forwards results and errors through the worker handler. The scanner is stored in
 * appJunkScanners. Unless the scanner is already stopped, a JunkScanThread and a JunkScanMonitor
 * are started over its JunkScanQueue. The queue's runningCount gates that start, so a second run
 * cannot begin while one is active.
 */
package nc.renaelcrepus.tna.clean;

import android.os.IBinder;
import android.os.RemoteException;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppJunkScanTask implements Runnable {
   public final IBinder binder;
   public final String byteKey;

   @Override
   public final void run() {
      // A binder already in appJunkListeners, whether from this scan or another junk-type scan,
      // makes this run a no-op, so a repeated request starts nothing.
      boolean registered = AppCleanerService.appJunkListeners.containsKey(this.binder);
      if(!registered) {
         HashMap<IBinder, JunkCleanCallback> listeners = AppCleanerService.appJunkListeners;
         IBinder key = this.binder;
         listeners.put(key, JunkCleanCallback.Stub.asInterface(key));
         JunkScanner.ScanListener scanListener = new JunkScanner.ScanListener() {
            @Override
            public void onJunkFound(final AppJunkInfo junkInfo) {
               NullChecks.checkNotNull(junkInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
               // Entries with size 0 or less are not reported to the client.
               if(junkInfo.size > 0L) {
                  AppCleanerService.workerHandler.post((Runnable)(new Runnable() {
                     @Override
                     public final void run() {
                        AppCleanerService service = AppCleanerService.INSTANCE;
                        IBinder target = AppJunkScanTask.this.binder;
                        AppJunkInfo info = junkInfo;

                        try {
                           // The lookup happens on the worker thread at delivery time. After a
                           // cancel or error it returns null, and the result is dropped.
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
            }

            @Override
            public void onError(CleanError error) {
               AppCleanerService.workerHandler.post((Runnable)(new Runnable() {
                  @Override
                  public final void run() {
                     AppCleanerService service = AppCleanerService.INSTANCE;
                     IBinder target = AppJunkScanTask.this.binder;
                     CleanError cleanError = error;

                     try {
                        JunkCleanCallback listener = AppCleanerService.appJunkListeners.get(target);
                        if(listener != null) {
                           listener.onCleanError(cleanError);
                        }
                     } catch (RemoteException e) {
                        e.printStackTrace();
                     }

                     // The error ends the session; results posted after this find no listener.
                     AppCleanerService.appJunkListeners.remove(AppJunkScanTask.this.binder);
                     AppCleanerService.appJunkScanners.remove(AppJunkScanTask.this.binder);
                  }
               }));
            }
         };
         JunkScanner junkScanner = new JunkScanner(this.byteKey, scanListener);
         HashMap<IBinder, JunkScanner> scanners = AppCleanerService.appJunkScanners;
         scanners.put(this.binder, junkScanner);
         // If stopped is already set, no threads start, and the entries stay in the maps until a
         // cancel removes them.
         boolean stopped = junkScanner.stopped;
         if(!stopped) {
            JunkScanQueue queue = junkScanner.scanner;
            AtomicInteger running = queue.runningCount;
            // only starts when no run is active; the extra count is released once all threads are started
            if(running.compareAndSet(0, 1)) {
               // Count trace: the CAS takes 0 to 1, each thread start raises it to 2 and then 3,
               // and the final decrement leaves 2, one per started thread. Pending lines and
               // results left from an earlier run are cleared first.
               queue.pending.clear();
               queue.results.clear();
               queue.runningCount.incrementAndGet();
               // Each thread is counted before it is started, so the count cannot read 0 while a
               // launch is in progress.
               JunkScanThread firstDrainer = new JunkScanThread(queue);
               Thread firstThread = new Thread((Runnable)firstDrainer);
               firstThread.start();
               // no separate parse workers: JunkScanMonitor parses each line in order (JunkScanQueue.process)
               queue.runningCount.incrementAndGet();
               JunkScanMonitor lastDrainer = new JunkScanMonitor(queue);
               Thread lastThread = new Thread((Runnable)lastDrainer);
               lastThread.start();
               queue.runningCount.decrementAndGet();
            }
         }
      }

   }

   public AppJunkScanTask(IBinder binder, String byteKey) {
      this.binder = binder;
      this.byteKey = byteKey;
   }
}
