/*
 * A TimerTask that, when it fires, posts work to the holder's handler, so the callback runs on
 * that handler's thread and not on the timer thread. There notifyAndCancel runs the callback only
 * while AppStatus.isActive() is true, then cancels the holder's timer and clears the field, which
 * stops further runs after the first delivery. While the app is not active nothing happens and the
 * timer is left running.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function0;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

public final class PostingTimerTask extends TimerTask {

    @Override
    public void run() {
        this.timerHolder.handler.post((Runnable)(new Runnable() {
            @Override
            public final void run() {
                notifyAndCancel(callback, timerHolder);
            }
        }));
    }

    public PostingTimerTask(ActivityTimer timerHolder, Function0<Unit> callback) {
        super();
        this.timerHolder = timerHolder;
        this.callback = callback;
    }

    public final ActivityTimer timerHolder;
    public final Function0<Unit> callback;

    public static final void notifyAndCancel(Function0 callback, ActivityTimer timerHolder) {
        NullChecks.checkParameterIsNotNull(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        NullChecks.checkParameterIsNotNull(timerHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AppStatus.isActive()) {
            callback.invoke();
            Timer timer = timerHolder.timer;
            if (timer != null) {
                timer.cancel();
            }

            // Clearing the field leaves the holder with no reference to the cancelled timer.
            timerHolder.timer = (Timer)null;
        }

    }
}
