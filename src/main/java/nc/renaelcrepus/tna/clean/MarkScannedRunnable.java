/*
 * End action of the row's slide-out: it sets the item's `scanned` flag and passes the item to
 * onDone, so the next bind draws the scanned state.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MarkScannedRunnable implements Runnable {
    public final Function1<BaseItem<?>, Unit> onDone;
    public final AntivirusDangerousItem item;

    public MarkScannedRunnable(AntivirusDangerousItem antivirusDangerousItem, Function1<? super BaseItem<?>, Unit> function1) {
        this.item = antivirusDangerousItem;
        this.onDone = (Function1<BaseItem<?>, Unit>) function1;
    }

    @Override
    public final void run() {
        AntivirusDangerousItem antivirusDangerousItem = this.item;
        // Set before the callback, so code reacting to onDone already sees the item as scanned.
        antivirusDangerousItem.scanned = true;
        this.onDone.invoke(antivirusDangerousItem);
    }
}
