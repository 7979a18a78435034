package nc.renaelcrepus.tna.clean;

public final class JunkScanMonitor implements Runnable {
	public final JunkScanQueue owner;

	public JunkScanMonitor(JunkScanQueue owner) {
		this.owner = owner;
	}

	// Drains the queue until the poison marker arrives; interruptions keep it waiting
	@Override
	public final void run() {
		while (true) {
			try {
				Object e;
				while ((e = this.owner.queue.take()) != this.owner.poison) {
					this.owner.process(e);
				}
			} catch (InterruptedException interrupted) {
				interrupted.printStackTrace();
				continue;
			}

			this.owner.process(null);
			this.owner.running.decrementAndGet();
			return;
		}

	}
}
