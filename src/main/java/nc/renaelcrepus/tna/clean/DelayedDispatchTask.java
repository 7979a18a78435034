/*
 * Runnable that reports the end of a FileTypeScanner scan to a listener. It does nothing while the
 * scanner is busy and uses a BooleanRef token so completion is delivered once per token. Before
 * calling back, it clears pending main-handler work and the scanner's listener, then calls
 * onCompleted on the worker handler if one exists, or directly otherwise.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.internal.Ref;

import android.os.Handler;

public final class DelayedDispatchTask implements Runnable {
    public final FileTypeScanner owner;
    public final Ref.BooleanRef token;
    public final FileTypeScanner.ScanListener callback;

    @Override
    public final void run() {
        if (!this.owner.busy) {
            if (!this.token.element) {
                // The token is set before dispatch, so a later run with the same token returns
                // without calling back again.
                this.token.element = true;
                // A null token removes every pending callback and message on mainHandler, not just
                // this task's.
                this.owner.mainHandler.removeCallbacksAndMessages(null);
                this.owner.listener = null;
                Handler handler = this.owner.workerHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            callback.onCompleted();
                        }
                    });
                } else {
                    this.callback.onCompleted();
                }

            }
        }
    }

    public DelayedDispatchTask(FileTypeScanner owner, Ref.BooleanRef token, FileTypeScanner.ScanListener callback) {
        this.owner = owner;
        this.token = token;
        this.callback = callback;
    }
}
