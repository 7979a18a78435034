package nc.renaelcrepus.tna.clean;

/**
 * Whether a runtime-permission request is on screen, so that the splash waits for onResume before going on.
 * The splash asks for no runtime permission, so none is ever pending.
 */
public final class PermissionStatus {
    public static final PermissionStatus INSTANCE = new PermissionStatus();

    public boolean isGranted() {
        return false;
    }
}
