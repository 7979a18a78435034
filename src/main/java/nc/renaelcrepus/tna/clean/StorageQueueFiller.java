package nc.renaelcrepus.tna.clean;

/** Producer of the per-app storage scan: AppScanTask on the given queue. */
public final class StorageQueueFiller implements Runnable {
    public final AppScanTask task;

    public StorageQueueFiller(StorageScanQueue queue) {
        this.task = new AppScanTask(queue);
    }

    @Override
    public void run() {
        task.run();
    }
}
