package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    /** A handler on the main looper whose messages are not held back by vsync (the argument is unused). */
    public static Handler createHandler(Object unused) {
        return HandlerCompat.createAsync(Looper.getMainLooper());
    }
}
