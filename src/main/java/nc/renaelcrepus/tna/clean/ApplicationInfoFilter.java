package nc.renaelcrepus.tna.clean;

import android.content.pm.ApplicationInfo;

/** Decides which apps a scan looks at (implemented by WhitelistFilter). */
public interface ApplicationInfoFilter {
    boolean accept(ApplicationInfo info);

    boolean acceptPackageName(String packageName);

    default boolean accepts(String packageName) {
        return acceptPackageName(packageName);
    }
}
