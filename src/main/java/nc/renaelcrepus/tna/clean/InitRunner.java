package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;

/** Runs a process's start-up task on the main thread once the application has been created. */
public final class InitRunner {
    public void start(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
