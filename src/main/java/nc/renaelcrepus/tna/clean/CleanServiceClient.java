/*
 * Asks a cleaning service for app storage information and delivers either results or one error to
 * a Callback, on a caller-supplied Handler when one is given. Each public method wraps its work in
 * a Function1 action. The action runs at once when a service is already bound; otherwise
 * CleanService is bound with BIND_AUTO_CREATE and the action, wrapped in a DismissAction, is
 * handed to a CleanServiceConnection. connect stores a StorageInfoListener in pendingCallback and
 * arms a 30-second timeout on the main-looper Handler. A single fallback Runnable, shared by the
 * timeout, the listener and ConnectAction, ends a request with onError at most once. cancel sets a
 * permanent flag, drops the timeout and the pending listener, and passes that listener to the
 * service.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oh.clean.CleanService;
import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class CleanServiceClient {
   /**
    * Main-looper handler that only holds the connect timeout; both the fallback and cancel clear
    * every message on it.
    */
   public final Handler mainHandler;
   /**
    * May be null, in which case onResult and onError run directly on whichever thread calls the
    * listener or the fallback.
    */
   public final Handler callbackHandler;
   /**
    * Listener of the in-flight connect request; while it is non-null, further connect calls are
    * dropped until the fallback or cancel clears it.
    */
   public AppStorageListener.Stub pendingCallback;
   /**
    * Set only by cancel and never reset, so after cancel connect does nothing and later listener
    * or fallback calls do not reach the callback.
    */
   public boolean cancelled;

   public CleanServiceClient(Handler handler) {
      super();
      this.callbackHandler = handler;
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   /**
    * Requests are not queued: a call made while one is pending, or after cancel, returns without
    * ever calling the callback.
    */
   public final void connect(final Callback callback) {
      if (!this.cancelled && this.pendingCallback == null) {
         // Shared by the fallback and the listener. Once the error path sets it, later storage
         // results are ignored and a second timeout or clean error cannot report onError again.
         final Ref.BooleanRef fired = new Ref.BooleanRef();
         fired.element = false;
         final Runnable fallback = new Runnable() {
            @Override
            public final void run() {
               CleanServiceClient client = CleanServiceClient.this;
               if (!client.cancelled && !fired.element) {
                  fired.element = true;
                  // Removes the 30-second timeout, so it cannot fire after an earlier error.
                  // Clearing pendingCallback lets a new connect start.
                  client.mainHandler.removeCallbacksAndMessages(null);
                  client.pendingCallback = null;
                  Handler handler = client.callbackHandler;
                  if (handler != null) {
                     handler.post(new Runnable() {
                        @Override
                        public final void run() {
                           callback.onError();
                        }
                     });
                  } else {
                     callback.onError();
                  }
               }
            }
         };
         // The listener gets the same fallback, so a clean error from the service takes the same
         // once-only error path as a timeout.
         StorageInfoListener listener = new StorageInfoListener(this, fired, callback, fallback);
         this.pendingCallback = listener;
         // If the service is null or the call throws, ConnectAction runs the fallback, so the
         // caller gets onError at once instead of after 30 seconds.
         Function1<CleanerService, Unit> action = new ConnectAction(fallback, listener);
         // Run the action right away when the service is bound, otherwise bind it first.
         CleanerService service = SharedAssets.assets;
         if (service != null) {
            action.invoke(service);
         } else {
            DismissAction holder = new DismissAction(action);
            Context context = AppContextHolder.context;
            Intent intent = new Intent(context, CleanService.class);
            AppContextHolder.context.bindService(intent, new CleanServiceConnection(holder), Context.BIND_AUTO_CREATE);
         }
         // Give up if the service has not answered within 30 seconds.
         this.mainHandler.postDelayed(new TimeoutRunnable(fallback), 30000L);
      }
   }

   /**
    * Fire-and-forget: a null service skips the call, exceptions are printed and swallowed, and
    * pendingCallback and the timeout are left as they are.
    */
   public final void clearCallbacks() {
      Function1<CleanerService, Unit> action = ClearCallbacksAction.INSTANCE;
      CleanerService service = SharedAssets.assets;
      if (service != null) {
         action.invoke(service);
      } else {
         DismissAction holder = new DismissAction(action);
         Context context = AppContextHolder.context;
         Intent intent = new Intent(context, CleanService.class);
         AppContextHolder.context.bindService(intent, new CleanServiceConnection(holder), Context.BIND_AUTO_CREATE);
      }
   }

   /**
    * The string reaches the service through setTargetName; a null service skips it and exceptions
    * are only printed.
    */
   public final void sendCommand(String command) {
      Function1<CleanerService, Unit> action = new TargetNameAction(command);
      CleanerService service = SharedAssets.assets;
      if (service != null) {
         action.invoke(service);
      } else {
         DismissAction holder = new DismissAction(action);
         Context context = AppContextHolder.context;
         Intent intent = new Intent(context, CleanService.class);
         AppContextHolder.context.bindService(intent, new CleanServiceConnection(holder), Context.BIND_AUTO_CREATE);
      }
   }

   /**
    * The flag is set first, so a fallback or listener call that runs later sees it and stays
    * silent. The listener is read and cleared before the service is contacted, and the service is
    * contacted only when a request was pending.
    */
   public final void cancel() {
      this.cancelled = true;
      this.mainHandler.removeCallbacksAndMessages(null);
      AppStorageListener.Stub callback = this.pendingCallback;
      this.pendingCallback = null;
      if (callback != null) {
         Function1<CleanerService, Unit> action = new CancelAction(callback);
         CleanerService service = SharedAssets.assets;
         if (service != null) {
            action.invoke(service);
         } else {
            DismissAction holder = new DismissAction(action);
            Context context = AppContextHolder.context;
            Intent intent = new Intent(context, CleanService.class);
            AppContextHolder.context.bindService(intent, new CleanServiceConnection(holder), Context.BIND_AUTO_CREATE);
         }
      }
   }

   /**
    * Only forwards to the fallback; the fallback's own checks make it do nothing if the request
    * already failed or was cancelled.
    */
   private static final class TimeoutRunnable implements Runnable {
      private final Runnable fallback;

      public TimeoutRunnable(Runnable fallback) {
         super();
         this.fallback = fallback;
      }

      @Override
      public final void run() {
         this.fallback.run();
      }
   }

   /**
    * Both a null service and an exception end quietly, because the client is already marked
    * cancelled.
    */
   private static final class CancelAction extends Lambda implements Function1<CleanerService, Unit> {
      private final AppStorageListener.Stub pendingCallback;

      public CancelAction(AppStorageListener.Stub pendingCallback) {
         super(1);
         this.pendingCallback = pendingCallback;
      }

      @Override
      public Unit invoke(CleanerService service) {
         if (service != null) {
            try {
               service.addObserver(this.pendingCallback);
            } catch (Exception e) {
               // ignored, the client is being cancelled anyway
            }
         }

         return Unit.INSTANCE;
      }
   }

   private static final class TargetNameAction extends Lambda implements Function1<CleanerService, Unit> {
      private final String command;

      public TargetNameAction(String command) {
         super(1);
         this.command = command;
      }

      @Override
      public Unit invoke(CleanerService service) {
         if (service != null) {
            try {
               service.setTargetName(this.command);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * A successful call returns early, so the fallback runs only when the service is null or the
    * call throws.
    */
   private static final class ConnectAction extends Lambda implements Function1<CleanerService, Unit> {
      private final Runnable fallback;
      private final StorageInfoListener connection;

      ConnectAction(Runnable fallback, StorageInfoListener connection) {
         super(1);
         this.fallback = fallback;
         this.connection = connection;
      }

      @Override
      public Unit invoke(CleanerService service) {
         if (service != null) {
            try {
               service.unregisterCallback(this.connection);
               return Unit.INSTANCE;
            } catch (Exception e) {
               // handled by the fallback below
            }
         }

         this.fallback.run();
         return Unit.INSTANCE;
      }
   }

   /**
    * Can forward several results for one request; each is passed on only while the client is not
    * cancelled and the error path has not fired.
    */
   private static final class StorageInfoListener extends AppStorageListener.Stub {
      private final CleanServiceClient client;
      private final Ref.BooleanRef cancelFlag;
      private final Callback callback;
      private final Runnable fallback;

      StorageInfoListener(CleanServiceClient client, Ref.BooleanRef cancelFlag, Callback callback, Runnable fallback) {
         super();
         this.client = client;
         this.cancelFlag = cancelFlag;
         this.callback = callback;
         this.fallback = fallback;
      }

      @Override
      public void onStorageInfo(final AppStorageInfo info) {
         CleanServiceClient owner = this.client;
         if (!owner.cancelled && !this.cancelFlag.element) {
            Handler handler = owner.callbackHandler;
            if (handler != null) {
               handler.post(new Runnable() {
                  @Override
                  public final void run() {
                     callback.onResult(info);
                  }
               });
            } else {
               this.callback.onResult(info);
            }
         }
      }

      @Override
      public void onCleanError(CleanError error) {
         // The CleanError is discarded; the caller only learns of it through onError.
         this.fallback.run();
      }
   }

   private static final class ClearCallbacksAction extends Lambda implements Function1<CleanerService, Unit> {
      /**
       * Holds no state, so one shared instance serves every clearCallbacks call.
       */
      public static final ClearCallbacksAction INSTANCE = new ClearCallbacksAction();

      ClearCallbacksAction() {
         super(1);
      }

      @Override
      public Unit invoke(CleanerService service) {
         if (service != null) {
            try {
               service.clearCallbacks();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Each connect request yields onError at most once, guarded by its fired flag; onResult may be
    * called once for each storage report that arrives before that.
    */
   public interface Callback {
      void onResult(AppStorageInfo info);

      void onError();
   }

   // The callback under the name other callers implement.
   public interface ResultCallback extends Callback {
   }
}
