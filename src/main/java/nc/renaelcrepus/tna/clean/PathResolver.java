package nc.renaelcrepus.tna.clean;

/** App label of a package, from {@link AppInfoCache}. */
public final class PathResolver {
    public static final PathResolver INSTANCE = new PathResolver();
    public static final PathResolver instance = INSTANCE;

    public final String getAppName(String packageName) {
        return AppInfoCache.INSTANCE.getAppLabel(packageName);
    }

    public final String resolve(String packageName) {
        return getAppName(packageName);
    }

    public final String resolveLabel(String packageName) {
        return getAppName(packageName);
    }
}
