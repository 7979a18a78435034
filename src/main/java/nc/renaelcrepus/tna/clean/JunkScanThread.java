/*
 * Moves every task from the owner's next() into its blocking queue. It then puts the owner's
 * poison marker into the queue poisonCount times and decrements the active-thread counter before
 * returning.
 */
package nc.renaelcrepus.tna.clean;

public final class JunkScanThread implements Runnable {
    public final JunkScanQueue owner;

    @Override
    public final void run() {
        while (true) {
            Object task;
            try {
                while((task = owner.next()) != null) {
                    owner.queue.put(task);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt restarts the outer loop, which calls next() again instead of ending
                // the thread.
                continue;
            }

            final int poisonCount = owner.poisonCount;
            for (int i = 0; i < poisonCount; i++) {
                // Queue the end marker once per count
                try {
                    owner.queue.put(owner.poison);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            owner.activeThreads.decrementAndGet();
            return;
        }
    }

    public JunkScanThread(JunkScanQueue owner) {

        this.owner = owner;
    }
}
