package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;

import com.oh.clean.data.AppJunkInfo;

/**
 * Client state of one junk-file scan (service addWatcher): the registered callback stub, the handler
 * results are delivered on (none = the calling thread) and the handler of the timeout.
 */
public final class JunkScanner3 {
    public final Handler callbackHandler;
    // Results are posted here when set (the same handler as callbackHandler).
    public final Handler handler;
    // Runs the scan's timeout.
    public final Handler workHandler;
    public final int defaultsMask;
    public JunkCleanCallback.Stub pendingTask;
    public boolean stopped;

    public interface DispatchCallback {
        void onAppJunk(AppJunkInfo info);

        void onComplete();
    }

    public JunkScanner3(Handler callbackHandler, int defaultsMask) {
        this.callbackHandler = callbackHandler;
        this.handler = callbackHandler;
        this.workHandler = new Handler(Looper.getMainLooper());
        this.defaultsMask = defaultsMask;
    }
}
