/*
 * Completion step for a JunkScanner3. It does nothing if the scanner is stopped or the cancel flag
 * is already true. Otherwise it sets the flag first, removes every callback and message queued on
 * workHandler, clears pendingTask, and then calls onComplete. Because the flag is a Kotlin
 * BooleanRef, every object holding the same reference sees the change. The callback is posted to
 * callbackHandler's thread, or runs inline on the current thread when that handler is null.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.internal.Ref;

import android.os.Handler;

// Runs at most once: stops the scanner's pending work and reports completion,
// on the callback handler when one is set.
public final class DelayedRunnable implements Runnable {
    public final JunkScanner3 scanner;
    public final Ref.BooleanRef cancelFlag;
    public final JunkScanner3.DispatchCallback callback;

    public DelayedRunnable(JunkScanner3 scanner, Ref.BooleanRef cancelFlag, JunkScanner3.DispatchCallback callback) {
        this.scanner = scanner;
        this.cancelFlag = cancelFlag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (!this.scanner.stopped) {
            Ref.BooleanRef flag = this.cancelFlag;
            if (!flag.element) {
                flag.element = true;
                this.scanner.workHandler.removeCallbacksAndMessages(null);
                this.scanner.pendingTask = null;
                Handler handler = this.scanner.callbackHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            DelayedRunnable.this.callback.onComplete();
                        }
                    });
                } else {
                    this.callback.onComplete();
                }
            }
        }
    }
}
