/*
 * Reports whether the app is built debuggable by reading FLAG_DEBUGGABLE from its own
 * ApplicationInfo, and caches the answer in a static field after the first call.
 */
package nc.renaelcrepus.tna.clean;

import android.content.pm.ApplicationInfo;

public class DebugFlag {
  public static Boolean cached;

  public static boolean isEnabled() {
    return isDebuggable();
  }

  public static boolean isDebuggable() {
    boolean isDebuggable;
    if (cached != null) {
      isDebuggable = cached;
    } else {
      try {
        int flags = BaseApplication.appContext.getPackageManager()
                                   .getApplicationInfo(BaseApplication.appContext.getPackageName(), 0)
                                   .flags;
        cached = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
      } catch (Throwable t) {
        // Any failure, such as a null appContext, caches false for good.
        cached = false;
      }

      isDebuggable = cached;
    }
    return isDebuggable;
  }

}
