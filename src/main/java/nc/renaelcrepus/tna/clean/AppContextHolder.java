package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** The application context under the name some callers use; {@code context} is BaseApplication's field. */
public abstract class AppContextHolder extends BaseApplication {
    public static Context getContext() {
        return appContext;
    }
}
