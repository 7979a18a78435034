package nc.renaelcrepus.tna.clean;

import java.util.Timer;
import java.util.TimerTask;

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

    public PostingTimerTask(ActivityTimer timerHolder, Action0<UnitValue> callback) {
        super();
        this.timerHolder = timerHolder;
        this.callback = callback;
    }

    public final ActivityTimer timerHolder;
    public final Action0<UnitValue> callback;

    public static final void notifyAndCancel(Action0 callback, ActivityTimer timerHolder) {
        NullChecks.checkParameterIsNotNull(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        NullChecks.checkParameterIsNotNull(timerHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AppStatus.isActive()) {
            callback.invoke();
            Timer timer = timerHolder.timer;
            if (timer != null) {
                timer.cancel();
            }

            timerHolder.timer = (Timer)null;
        }

    }
}
