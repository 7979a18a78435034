/*
 * Binder-facing controller that turns each client call into a task posted to one background
 * Handler thread. Each client is keyed by the IBinder it passes in. The static maps hold that
 * client's callback proxy and its running scanner under the same key. Start tasks fill a listener
 * map and a scanner map, and cancel tasks or an error callback remove both. Null binders are
 * ignored, so nothing is queued for them.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.HashMap;

public final class AppCleanerService extends IRemoteController.RemoteControllerStub {
   public AppCleanerService() {
   }

   public static final String EMPTY_STRING = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
   public static final AppCleanerService INSTANCE = new AppCleanerService();
   /**
    * appJunkListeners is shared by the app-junk, app-cache and junk-file scans. A binder running
    * two of those kinds therefore has one proxy entry.
    */
   public static final HashMap<IBinder, JunkCleanCallback> appJunkListeners = new HashMap<>();
   public static final HashMap<IBinder, StorageCleanCallback> appStorageListeners = new HashMap<>();
   /**
    * fileTypeListeners is likewise shared by the file-type scan (apkScanners) and the space scan
    * (spaceScanners).
    */
   public static final HashMap<IBinder, CleanScanner> fileTypeListeners = new HashMap<>();
   public static final HashMap<IBinder, JunkScanner> appJunkScanners = new HashMap<>();
   public static final HashMap<IBinder, CleanStorageLoader> appStorageScanners = new HashMap<>();
   public static final HashMap<IBinder, JunkScanTask> appCacheScanners = new HashMap<>();
   public static final HashMap<IBinder, JunkScanner2> junkFileScanners = new HashMap<>();
   public static final HashMap<IBinder, FileCleanJob> spaceScanners = new HashMap<>();
   public static final HashMap<IBinder, ScanState> apkScanners = new HashMap<>();
   /**
    * Holds the name set through setTargetName. It is written directly on the caller's thread, not
    * through the worker handler.
    */
   public static final StorageQuery pathHolder = new StorageQuery();
   /**
    * Assigned once in the static block below, before any method can post to it.
    */
   public static Handler workerHandler;

   static {
      // all listener and scanner bookkeeping runs on this single thread
      HandlerThread thread = new HandlerThread(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      // The thread must be started first, because getLooper returns null for a thread that has not
      // been started.
      thread.start();
      workerHandler = new Handler(thread.getLooper());
   }

   /**
    * Queues AppStorageCancelTask, which stops this binder's storage scan.
    */
   @Override
   public void addObserver(IBinder listener) {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(listener != null) {
         AppStorageCancelTask task = new AppStorageCancelTask(listener);
         workerHandler.post((Runnable)task);
      }

   }

   /**
    * Queues JunkFileScanTask, which starts a junk-file scan for this binder.
    */
   @Override
   public void addWatcher(IBinder listener) {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(listener != null) {
         JunkFileScanTask task = new JunkFileScanTask(listener);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }

   }

   /**
    * Queues JunkFileCancelTask for the binder.
    */
   @Override
   public void removeWatcher(IBinder listener) {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(listener != null) {
         JunkFileCancelTask task = new JunkFileCancelTask(listener);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }

   }

   /**
    * Queues FileTypeScanTask, which starts a file-type scan tracked in apkScanners.
    */
   @Override
   public void addHandler(IBinder listener) {
      if(listener != null) {
         FileTypeScanTask task = new FileTypeScanTask(listener);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }

   }

   /**
    * Null and empty paths are ignored. For example, "" sets empty to 1 and nothing is stored,
    * while any non-empty path goes to pathHolder at once.
    */
   @Override
   public void setTargetName(String path) {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      byte empty = 0;
      if(path != null) {
         if(path.length() == 0) {
            empty = 1;
         }

         if(empty == 0) {
            pathHolder.setTargetName(path);
         }
      }

   }

   /**
    * Queues AppCacheCancelTask for the binder.
    */
   @Override
   public void setWatcher(IBinder listener) {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(listener != null) {
         AppCacheCancelTask task = new AppCacheCancelTask(listener);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }

   }

   /**
    * Queues SpaceScanTask, which starts a space scan.
    */
   @Override
   public void attachListener(IBinder listener) {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(listener != null) {
         SpaceScanTask task = new SpaceScanTask(listener);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }

   }

   /**
    * Queues SpaceCancelTask for the binder.
    */
   @Override
   public void detachListener(IBinder listener) {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(listener != null) {
         SpaceCancelTask task = new SpaceCancelTask(listener);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }

   }

   /**
    * Queues AppCacheScanTask, which starts an app-cache scan.
    */
   @Override
   public void removeObserver(IBinder listener) {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(listener != null) {
         AppCacheScanTask task = new AppCacheScanTask(listener);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }

   }

   /**
    * Queues AppJunkCancelTask for the binder.
    */
   @Override
   public void registerCallback(IBinder listener) {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(listener != null) {
         AppJunkCancelTask task = new AppJunkCancelTask(listener);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }

   }

   /**
    * Queues ApkScanCancelTask, which cancels the scan FileTypeScanTask started.
    */
   @Override
   public void removeHandler(IBinder listener) {
      if(listener != null) {
         ApkScanCancelTask task = new ApkScanCancelTask(listener);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }

   }

   /**
    * Queues AppStorageScanTask, which starts a storage scan.
    */
   @Override
   public void unregisterCallback(IBinder listener) {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(listener != null) {
         AppStorageScanTask task = new AppStorageScanTask(listener);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }

   }

   /**
    * value is null-checked before anything else. An empty value returns without queuing anything.
    * Otherwise AppJunkScanTask hands the value to JunkScanner.
    */
   @Override
   public void registerNamedCallback(String value, IBinder listener) {
      NullChecks.checkNotNull(value, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(listener != null) {
         if(TextUtils.isEmpty(value)) {
            return;
         }

         AppJunkScanTask task = new AppJunkScanTask(listener, value);
         Runnable runnable = (Runnable)task;
         workerHandler.post(runnable);
      }
   }

   /**
    * Takes no binder and posts the single shared PackageSizeTask. Repeated calls queue that same
    * instance several times, and each run builds its own state.
    */
   @Override
   public void clearCallbacks() {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      PackageSizeTask task = PackageSizeTask.INSTANCE;
      workerHandler.post((Runnable)task);
   }
}
