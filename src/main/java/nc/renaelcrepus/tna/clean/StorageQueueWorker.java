package nc.renaelcrepus.tna.clean;

/** Consumer of the per-app storage scan: QueueDrainer2 on the given queue. */
public final class StorageQueueWorker implements Runnable {
    public final QueueDrainer2 drainer;

    public StorageQueueWorker(StorageScanQueue queue) {
        this.drainer = new QueueDrainer2(queue);
    }

    @Override
    public void run() {
        drainer.run();
    }
}
