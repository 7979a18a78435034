package nc.renaelcrepus.tna.clean;

import android.app.Activity;

/** ModuleLauncher under the names the shortcut routes use. */
public final class ToolLauncher {
    public static final ToolLauncher INSTANCE = new ToolLauncher();

    /** Battery saver. */
    public final void launch(Activity activity) {
        ModuleLauncher.INSTANCE.launchBatterySaver(activity);
    }

    /** CPU cooler. */
    public final void launchSecondary(Activity activity) {
        ModuleLauncher.INSTANCE.launchCpuCooler(activity);
    }
}
