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
      boolean registered = AppCleanerService.appJunkListeners.containsKey(this.binder);
      if(!registered) {
         HashMap<IBinder, JunkCleanCallback> listeners = AppCleanerService.appJunkListeners;
         IBinder key = this.binder;
         listeners.put(key, JunkCleanCallback.Stub.asInterface(key));
         JunkScanner.ScanListener scanListener = new JunkScanner.ScanListener() {
            @Override
            public void onJunkFound(final AppJunkInfo junkInfo) {
               NullChecks.checkNotNull(junkInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
               if(junkInfo.totalSize > 0L) {
                  AppCleanerService.workerHandler.post((Runnable)(new Runnable() {
                     @Override
                     public final void run() {
                        AppCleanerService service = AppCleanerService.INSTANCE;
                        IBinder target = AppJunkScanTask.this.binder;
                        AppJunkInfo info = junkInfo;

                        try {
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
                     CleanError cleanError = (CleanError)null;

                     try {
                        JunkCleanCallback listener = AppCleanerService.appJunkListeners.get(target);
                        if(listener != null) {
                           listener.onCleanError(cleanError);
                        }
                     } catch (RemoteException e) {
                        e.printStackTrace();
                     }

                     AppCleanerService.appJunkListeners.remove(AppJunkScanTask.this.binder);
                     AppCleanerService.appJunkScanners.remove(AppJunkScanTask.this.binder);
                  }
               }));
            }
         };
         JunkScanner junkScanner = new JunkScanner(this.byteKey, scanListener);
         HashMap<IBinder, JunkScanner> scanners = AppCleanerService.appJunkScanners;
         scanners.put(this.binder, junkScanner);
         boolean stopped = junkScanner.stopped;
         if(!stopped) {
            PrefetchQueue queue = junkScanner.scanner;
            AtomicInteger running = queue.runningCount;
            int index = 0;
            // only starts when no run is active; the extra count is released once all threads are started
            if(running.compareAndSet(0, 1)) {
               queue.pending.clear();
               queue.results.clear();
               queue.runningCount.incrementAndGet();
               QueueDrainer3 firstDrainer = new QueueDrainer3(queue);
               Thread firstThread = new Thread((Runnable)firstDrainer);
               firstThread.start();
               AtomicInteger remaining = new AtomicInteger(queue.poolSize);
               int poolSize = queue.poolSize;

               for(; index < poolSize; ++index) {
                  queue.runningCount.incrementAndGet();
                  JunkScanWorker worker = new JunkScanWorker(queue, remaining);
                  Thread workerThread = new Thread((Runnable)worker);
                  workerThread.start();
               }

               queue.runningCount.incrementAndGet();
               QueueDrainer4 lastDrainer = new QueueDrainer4(queue);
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
