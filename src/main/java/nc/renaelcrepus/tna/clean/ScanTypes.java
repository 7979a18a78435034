package nc.renaelcrepus.tna.clean;

/** PermissionManager under another name (its ItemType and Category). */
public final class ScanTypes extends PermissionManager {
}
