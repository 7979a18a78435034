/*
 * Worker loop that takes jobs from the owner's blocking queue and processes each until the owner's
 * sentinel arrives. It then makes a final process(true, null) call and decrements the owner's
 * active count.
 */
package nc.renaelcrepus.tna.clean;

public class QueueDrainer implements Runnable {
    public final BaseTask2 owner;

    public QueueDrainer(BaseTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Object job = owner.queue.take();
                if (job == owner.sentinel) break;
                owner.process(false, job);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        owner.process(true, null);
        owner.activeCount.decrementAndGet();
    }
}
