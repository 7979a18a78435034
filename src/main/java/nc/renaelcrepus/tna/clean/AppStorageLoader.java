package nc.renaelcrepus.tna.clean;

/** CleanStorageLoader under the name AppScanTask uses (for its nested ScanWorker). */
public final class AppStorageLoader extends CleanStorageLoader {
    public AppStorageLoader(AppFilter source, StorageListener listener) {
        super(source, listener);
    }
}
