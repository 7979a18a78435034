package nc.renaelcrepus.tna.clean;

/**
 * Defers a call to select(index) on the stored selector so that it can be posted as a Runnable;
 * the host argument is not kept.
 */
public class IndexRunnable implements Runnable {

    public final ItemSelector target;
    public final int index;

    public IndexRunnable(Host host, ItemSelector selector, int i) {
        target = selector;
        index = i;
    }

    @Override
    public void run() {
        target.select(index);
    }
}
