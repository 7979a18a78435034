/*
 * Runs timeout callbacks on the main thread. A MSG_TIMEOUT message whose obj is a PendingCallback
 * reaches handleTimeout, which looks up the weakly held listener. If the listener still exists, it
 * clears other messages queued for that callback and tells the listener it expired with code 2.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DelayedCallbackHandler {
    public static DelayedCallbackHandler instance;

    public final Object lock = new Object();
    public final Handler handler;

    public DelayedCallbackHandler() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only MSG_TIMEOUT is consumed here; any other what value returns false and falls
                // through to the Handler's default handling.
                switch (message.what) {
                    case MSG_TIMEOUT:
                        DelayedCallbackHandler.this.handleTimeout((DelayedCallbackHandler.PendingCallback) message.obj);
                        return true;
                }
                return false;
            }
        });
    }

    private void handleTimeout(DelayedCallbackHandler.PendingCallback pendingCallback) {
        // The lookup and notification run under lock, so they are serialized with any other code
        // that synchronizes on the same object.
        synchronized (lock) {
            if (pendingCallback != null) {
                TimeoutListener timeoutListener = pendingCallback.target.get();
                if (timeoutListener != null) {
                    // Removing messages keyed on this callback token drops any duplicate pending
                    // timeouts for it before the listener runs.
                    DelayedCallbackHandler.this.handler.removeCallbacksAndMessages(pendingCallback);
                    timeoutListener.onExpired(2);
                }
            }
        }
    }

    static final int MSG_TIMEOUT = 0;

    public static class PendingCallback {
        /**
         * The listener is held weakly so a pending timeout does not keep it alive; a collected
         * listener is skipped without notice.
         */
        public WeakReference<TimeoutListener> target;
    }

    public interface TimeoutListener {
        void onExpired(int i);

    }

}
