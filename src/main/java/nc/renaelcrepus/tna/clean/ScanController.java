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
    public final Handler callbackHandler;
    public ICleanScanCallback.Stub currentScan;
    public boolean isCancelled;
    public final Handler timeoutHandler;

    public ScanController(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
        this.timeoutHandler = new Handler(Looper.getMainLooper());
    }

    // Registers the scan listener with the connected clean service, finishing the scan if that fails
    public static final class ServiceBinder extends Lambda implements Function1<IRemoteController, Unit> {
        public final ScanListener scanListener;
        public final Runnable finish;

        public ServiceBinder(final Runnable runnable, final ScanListener scanListener) {
            super(1);
            this.finish = runnable;
            this.scanListener = scanListener;
        }

        @Override
        public Unit invoke(final IRemoteController obj) {
            try {
                if (obj == null) throw new Exception();
                obj.addHandler(this.scanListener);
            } catch (final Exception ex) {
                finish.run();
            }
            return Unit.INSTANCE;
        }
    }

    public final class ScanListener extends ICleanScanCallback.Stub {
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
            if (!apkScanner.isCancelled && !cancelFlag.element) {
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

    public final void startScan(ScanResultListener listener) {
        if (!this.isCancelled) {
            if (this.currentScan != null) return;
            final Ref.BooleanRef cancelFlag = new Ref.BooleanRef();
            cancelFlag.element = false;
            final Runnable notifyFinish = new Runnable() {
                @Override
                public final void run() {
                    if (!isCancelled && !cancelFlag.element) {
                        cancelFlag.element = true;
                        timeoutHandler.removeCallbacksAndMessages((Object) null);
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
            this.currentScan = scanListener;
            final ServiceBinder serviceBinder = new ServiceBinder(notifyFinish, scanListener);
            Preconditions.checkNotNullParameter(serviceBinder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            final IRemoteController assets = SharedAssets.assets;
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
