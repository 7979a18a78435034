package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.AppStorageInfo;

/** The queue of the per-app storage scan: package names in, AppStorageInfo out. */
public abstract class StorageScanQueue extends BoundedTaskRunner<String, AppStorageInfo> {
    public StorageScanQueue(int poolSize) {
        super(poolSize);
    }
}
