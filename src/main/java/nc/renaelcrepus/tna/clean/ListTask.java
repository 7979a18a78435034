/*
 * Runnable that, when run, passes its stored list to TaskExecutor.runAll with the constant 4.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;

public class ListTask implements Runnable {

    public final ArrayList items;

    public ListTask(AnimationCollector coll, ArrayList items) {
        this.items = items;
    }

    @Override
    public void run() {
        TaskExecutor.runAll(this.items, 4);
    }

}
