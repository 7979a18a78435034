/*
 * Filters apps against a configured set of package names. Both checks reject a package in the
 * whitelist, and the ApplicationInfo check also rejects system apps when skipSystemApps is set.
 * The config is held by reference, so later changes to its set or flag affect later calls.
 */
package nc.renaelcrepus.tna.clean;

import android.content.pm.ApplicationInfo;

import java.util.HashSet;
import java.util.Set;

public final class WhitelistFilter implements AppFilter, ApplicationInfoFilter {
    public final FilterConfig config;

    public static final class FilterConfig {
        public final Set<String> whitelist = new HashSet<>();
        public boolean skipSystemApps;
    }

    public WhitelistFilter(FilterConfig config) {
        Preconditions.checkNotNullParameter(config, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.config = config;
    }

    @Override
    public boolean acceptPackageName(String packageName) {
        Preconditions.checkNotNullParameter(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return !config.whitelist.contains(packageName);
    }

    @Override
    public boolean accept(ApplicationInfo info) {
        Preconditions.checkNotNullParameter(info, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // 1 is ApplicationInfo.FLAG_SYSTEM. acceptPackageName has no such check because it only
        // receives a name.
        if (config.skipSystemApps && (info.flags & 1) != 0) {
            return false;
        }
        return !config.whitelist.contains(info.packageName);
    }
}
