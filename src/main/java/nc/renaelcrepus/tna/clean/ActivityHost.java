/*
 * Declares an interface, extending Platform, that exposes two Runnable task lists, a host,
 * NetworkView observers, a Context and a WindowManager.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.WindowManager;

public interface ActivityHost extends Platform {
    TaskList<Runnable> getBackgroundTasks();

    TaskList<Runnable> getMainTasks();

    PlatformHost getHost();

    Observers<NetworkView> getResults();

    Context getContext();

    WindowManager getWindowManager();
}
