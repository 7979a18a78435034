/*
 * Wraps a one-argument callback as a no-argument function: each invoke passes SharedAssets.assets
 * to the stored owner callback and returns Unit.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class DismissAction extends Lambda implements Function0<Unit> {
    public final Function1 owner;

    public DismissAction(Function1 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        owner.invoke(SharedAssets.assets);
        return Unit.INSTANCE;
    }
}
