package nc.renaelcrepus.tna.clean;

/** SpaceCleanPrefs under the name the space-clean home uses. */
public final class StorageSizePrefs extends SpaceCleanPrefs {
    private StorageSizePrefs() {
    }
}
