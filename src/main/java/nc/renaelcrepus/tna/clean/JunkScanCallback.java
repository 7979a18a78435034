/*
 * Passes junk-scan results on to a dispatch callback. Each AppJunkInfo is dropped once the scanner
 * is stopped or the cancel flag is set; otherwise it is delivered on the scanner's handler if
 * there is one, or on the calling thread if not. A clean error only runs the supplied Runnable.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.internal.Ref;

import android.os.Handler;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

public final class JunkScanCallback extends JunkCleanCallback.Stub {
    public final JunkScanner3 scanner;
    public final Ref.BooleanRef cancelFlag;
    public final JunkScanner3.DispatchCallback callback;
    public final Runnable onError;

    @Override
    public void onJunkInfo(final AppJunkInfo manager) {
        Preconditions.checkNotNullParameter(manager, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // These checks run when the result arrives, not when the posted runnable executes, so a
        // result posted before a stop is still delivered.
        if (this.scanner.stopped || this.cancelFlag.element) return;
        Handler handler = this.scanner.handler;
        if (handler != null) {
            handler.post(new Runnable() {

                @Override
                public final void run() {
                    JunkScanCallback.this.callback.onAppJunk(manager);
                }
            });
        } else {
            this.callback.onAppJunk(manager);
        }
    }

    @Override
    public void onCleanError(CleanError error) {
        this.onError.run();
    }


    public JunkScanCallback(JunkScanner3 scanner, Ref.BooleanRef flag, JunkScanner3.DispatchCallback dispatchCallback, Runnable runnable) {
        super();
        this.scanner = scanner;
        this.cancelFlag = flag;
        this.callback = dispatchCallback;
        this.onError = runnable;
    }
}
