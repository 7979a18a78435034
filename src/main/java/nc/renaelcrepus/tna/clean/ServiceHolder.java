package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;

/** A registered callback of the accessibility service and the handler its events are posted on (main looper by default). */
public final class ServiceHolder<T> {
    public final T callback;
    public final Handler handler;

    public ServiceHolder(T callback, Handler handler) {
        this.callback = callback;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }
}
