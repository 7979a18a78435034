/*
 * Runs one file scan through the clean service and passes its results to a ScanResultListener.
 * startScan creates a ScanListener and a shared finish Runnable, registers the listener with the
 * service (directly if SharedAssets.assets holds one, otherwise through a new binding), and arms a
 * one-minute timeout. A service error, a failed registration and the timeout all lead to that same
 * Runnable, which reports onScanFinished at most once per scan. Results and the finish call go
 * through callbackHandler when it is not null, else run on the calling thread. cancel sets a flag
 * that is never cleared, so the controller cannot start again afterwards.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oh.clean.CleanService;
import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScanController {
    /**
     * May be null, in which case listener calls run directly on whichever thread delivers the
     * service callback or the timeout.
     */
    public final Handler callbackHandler;
    /**
     * Callback of the scan in progress, or null when idle. startScan refuses to start while it is
     * set; the finish Runnable and cancel clear it.
     */
    public CleanScanner.CleanScanCallback currentScan;
    /**
     * Set only by cancel and never cleared. Once true, results and finish notifications are
     * dropped and startScan does nothing.
     */
    public boolean cancelled;
    /**
     * Main-looper handler that holds only the timeout, so removeCallbacksAndMessages(null) on it
     * clears the pending timeout without touching callbackHandler.
     */
    public final Handler timeoutHandler;

    public ScanController(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
        this.timeoutHandler = new Handler(Looper.getMainLooper());
    }

    // Registers the scan listener with the connected clean service, finishing the scan if that fails
    public static final class ServiceBinder extends Lambda implements Function1<CleanerService, Unit> {
        public final ScanListener scanListener;
        public final Runnable finish;

        public ServiceBinder(final Runnable runnable, final ScanListener scanListener) {
            super(1);
            this.finish = runnable;
            this.scanListener = scanListener;
        }

        @Override
        public Unit invoke(final CleanerService obj) {
            try {
                // A null service is turned into an exception so it takes the same finish path as a
                // failed addHandler.
                if (obj == null) throw new Exception();
                obj.addHandler(this.scanListener);
            } catch (final Exception ex) {
                finish.run();
            }
            return Unit.INSTANCE;
        }
    }

    public final class ScanListener extends CleanScanner.CleanScanCallback {
        /**
         * Per-scan flag shared with the finish Runnable. It becomes true once that scan has
         * finished, after which results from the service are ignored.
         */
        public final Ref.BooleanRef cancelFlag;
        public final ScanController apkScanner;
        public final ScanResultListener listener;
        public final Runnable finish;

        public final class FileFoundRunnable implements Runnable {
            public final FileTypeInfo fileInfo;
            public final ScanListener scanListener;

            public FileFoundRunnable(final ScanListener scanListener, final FileTypeInfo fileInfo) {
                this.scanListener = scanListener;
                this.fileInfo = fileInfo;
            }

            @Override
            public final void run() {
                scanListener.listener.onFileFound(fileInfo);
            }
        }

        @Override
        public void onFileFound(final FileTypeInfo fileInfo) {
            // Both flags are checked, so results arriving after cancel or after the scan finished
            // (for example by timeout) are not forwarded.
            if (!apkScanner.cancelled && !cancelFlag.element) {
                final Handler callbackHandler = apkScanner.callbackHandler;
                if (callbackHandler != null) {
                    callbackHandler.post((Runnable) new FileFoundRunnable(this, fileInfo));
                } else {
                    listener.onFileFound(fileInfo);
                }
            }
        }

        @Override
        public void onError(final CleanError cleanError) {
            // An error ends the scan through the shared finish Runnable; the listener gets no
            // separate error call, only onScanFinished.
            finish.run();
        }

        public ScanListener(final ScanController scanController, final Ref.BooleanRef cancelFlag, final ScanResultListener listener, final Runnable finish) {
            this.apkScanner = scanController;
            this.cancelFlag = cancelFlag;
            this.listener = listener;
            this.finish = finish;
        }
    }

    public static final class TimeoutRunnable implements Runnable {
        public final Runnable finish;

        public TimeoutRunnable(final Runnable finish) {
            this.finish = finish;
        }

        @Override
        public final void run() {
            finish.run();
        }
    }

    public interface ScanResultListener {
        void onFileFound(final FileTypeInfo fileInfo);
        void onScanFinished();
    }

    // Stops the scan: no more results, and the service drops the callback.
    public final void cancel() {
        // With this flag set, the finish Runnable and onFileFound return without calling the
        // listener, so a cancelled scan never reports onScanFinished.
        this.cancelled = true;
        // Drops the pending timeout so it cannot fire later.
        this.timeoutHandler.removeCallbacksAndMessages(null);
        final CleanScanner.CleanScanCallback callback = this.currentScan;
        this.currentScan = null;
        if (callback == null) {
            return;
        }
        final Function1<CleanerService, Unit> stop = new StopAction(callback);
        final CleanerService service = SharedAssets.assets;
        if (service != null) {
            stop.invoke(service);
        } else {
            final Context appContext = BaseApplication.appContext;
            // With no connected service, StopAction is wrapped and passed to a new binding to
            // CleanService, started with flag 1, Context.BIND_AUTO_CREATE.
            appContext.bindService(new Intent(appContext, CleanService.class),
                    new CleanServiceConnection(new DismissAction(stop)), 1);
        }
    }

    public static final class StopAction extends Lambda implements Function1<CleanerService, Unit> {
        public final CleanScanner.CleanScanCallback callback;

        public StopAction(final CleanScanner.CleanScanCallback callback) {
            super(1);
            this.callback = callback;
        }

        @Override
        public Unit invoke(final CleanerService service) {
            // A null service is tolerated; nothing is removed in that case.
            if (service != null) {
                service.removeHandler(callback);
            }
            return Unit.INSTANCE;
        }
    }

    public final void startScan(ScanResultListener listener) {
        // After cancel this method does nothing. While a scan is running a second call is also
        // ignored, so the second listener never receives anything.
        if (!this.cancelled) {
            if (this.currentScan != null) return;
            final Ref.BooleanRef cancelFlag = new Ref.BooleanRef();
            cancelFlag.element = false;
            final Runnable notifyFinish = new Runnable() {
                @Override
                public final void run() {
                    // This guard lets the body run at most once per scan, even though the service
                    // error, the failed registration and the timeout can all call it.
                    if (!cancelled && !cancelFlag.element) {
                        cancelFlag.element = true;
                        timeoutHandler.removeCallbacksAndMessages((Object) null);
                        // Clearing currentScan lets a later startScan begin a new scan.
                        currentScan = null;
                        if (callbackHandler != null) {
                            callbackHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    listener.onScanFinished();
                                }
                            });
                        } else {
                            listener.onScanFinished();
                        }
                    }
                }
            };
            final ScanListener scanListener = new ScanListener(this, cancelFlag, listener, notifyFinish);
            // Set before registering because registration can fail synchronously, and then
            // notifyFinish clears it. Setting it afterwards would leave a finished scan marked as
            // running and block later startScan calls.
            this.currentScan = scanListener;
            final ServiceBinder serviceBinder = new ServiceBinder(notifyFinish, scanListener);
            Preconditions.checkNotNullParameter(serviceBinder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            final CleanerService assets = SharedAssets.assets;
            if (assets != null) {
                serviceBinder.invoke(assets);
            } else {
                final DismissAction dismissAction = new DismissAction(serviceBinder);
                final Context appContext = BaseApplication.appContext;
                Preconditions.checkNotNullExpressionValue(appContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                final Intent intent = new Intent(appContext, CleanService.class);
                final Context appContext2 = BaseApplication.appContext;
                Preconditions.checkNotNullExpressionValue(appContext2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                appContext2.bindService(intent, new CleanServiceConnection(dismissAction), 1);
            }
            // Finishes the scan after one minute if the service has not done so
            this.timeoutHandler.postDelayed(new TimeoutRunnable(notifyFinish), 60000L);
        }
    }
}
