package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.oh.clean.CleanService;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Client of the rule-database junk scan: asks the clean service to scan with the rule asset of one kind
 * (registerNamedCallback) and hands each hit to the callback, then reports the end once.
 */
public final class CacheScanner {
    public static final int CACHE = 0;
    public static final int RESIDUAL = 1;
    public static final int MODE_WECHAT = 2;
    public static final int MODE_QQ = 3;
    public static final int MODE_SHORT_VIDEO = 4;

    // Rule asset of each kind, by index (hidden strings).
    public static final String[] ASSETS = new String[]{
            XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
            XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
            XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
            XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
            XorDecoder.decodeXor(new byte[]{}, new byte[]{})};

    public static final long TIMEOUT = 30000L;

    public final Handler callbackHandler;
    // Runs the timeout.
    public final Handler handler;
    public final int defaultsMask;
    public JunkCleanCallback.Stub listener;
    public boolean cancelled;

    public interface CacheCallback {
        void onCacheInfo(AppJunkInfo info);

        void onFinished();
    }

    // The callback under the names SpecialCleanActivity implements.
    public abstract static class AppJunkListenerStub implements CacheCallback {
        public abstract void onJunkInfo(AppJunkInfo info);

        public abstract void onScanFinished();

        @Override
        public final void onCacheInfo(AppJunkInfo info) {
            onJunkInfo(info);
        }

        @Override
        public final void onFinished() {
            onScanFinished();
        }
    }

    public CacheScanner(Handler callbackHandler) {
        this(callbackHandler, 0);
    }

    public CacheScanner(Handler callbackHandler, int defaultsMask) {
        this.callbackHandler = callbackHandler;
        this.handler = new Handler(Looper.getMainLooper());
        this.defaultsMask = defaultsMask;
    }

    private void deliver(Runnable action) {
        if (callbackHandler != null) {
            callbackHandler.post(action);
        } else {
            action.run();
        }
    }

    public final void scan(int kind, final CacheCallback callback) {
        if (cancelled || listener != null) {
            return;
        }
        final Ref.BooleanRef done = new Ref.BooleanRef();
        final Runnable finish = () -> {
            if (!cancelled && !done.element) {
                done.element = true;
                handler.removeCallbacksAndMessages(null);
                listener = null;
                deliver(callback::onFinished);
            }
        };
        String asset = kind >= 0 && kind < ASSETS.length ? ASSETS[kind] : null;
        if (TextUtils.isEmpty(asset)) {
            // The service ignores a scan without a rule asset, so no answer would come.
            finish.run();
            return;
        }
        final JunkCleanCallback.Stub stub = new JunkCleanCallback.Stub() {
            @Override
            public void onJunkInfo(AppJunkInfo info) {
                if (!cancelled && !done.element) {
                    deliver(() -> callback.onCacheInfo(info));
                }
            }

            @Override
            public void onCleanError(CleanError error) {
                finish.run();
            }
        };
        listener = stub;
        Function1<CleanerService, Unit> start = new StartAction(asset, stub, finish);
        CleanerService service = SharedAssets.assets;
        if (service != null) {
            start.invoke(service);
        } else {
            Context context = BaseApplication.appContext;
            Intent intent = new Intent(context, CleanService.class);
            context.bindService(intent, new CleanServiceConnection(new DismissAction(start)), Context.BIND_AUTO_CREATE);
        }
        handler.postDelayed(finish, TIMEOUT);
    }

    private static final class StartAction extends Lambda implements Function1<CleanerService, Unit> {
        private final String asset;
        private final JunkCleanCallback.Stub stub;
        private final Runnable finish;

        StartAction(String asset, JunkCleanCallback.Stub stub, Runnable finish) {
            super(1);
            this.asset = asset;
            this.stub = stub;
            this.finish = finish;
        }

        @Override
        public Unit invoke(CleanerService service) {
            try {
                if (service == null) {
                    throw new IllegalStateException();
                }
                service.registerNamedCallback(asset, stub);
            } catch (Exception e) {
                finish.run();
            }
            return Unit.INSTANCE;
        }
    }
}
