package nc.renaelcrepus.tna.clean;

public final class AppStatus {
    private AppStatus() {
    }

    /** True when the app's accessibility service is enabled. */
    public static boolean isActive() {
        return CollectionUtils.hasAccessGranted();
    }
}
