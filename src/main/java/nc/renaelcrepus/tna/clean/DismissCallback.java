/*
 * Final step of the dismiss sequence, run when the slide-out ends.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissCallback implements Runnable {

    public final Function1<BaseItem<?>, Unit> onDismiss;
    public final DangerousAppItem item;

    @Override
    public final void run() {
        // Enables the block list, notifies the owner, then marks the item dismissed, so onDismiss
        // still sees dismissed as false.
        BlockListManager.instance.setEnabled(true);
        onDismiss.invoke(item);
        item.dismissed = true;
    }

    public DismissCallback(Function1<? super BaseItem<?>, Unit> paramFunction1, DangerousAppItem param1CheckPermissionItem) {
        onDismiss = (Function1) paramFunction1;
        item = param1CheckPermissionItem;
    }
}
