/*
 * Exposes a Kotlin Function0 as a Lambda subclass with arity 0.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Delegates to the wrapped callback.
 */
public final class CallbackAdapter extends Lambda implements Function0<Unit> {
    public final Function0<Unit> callback;

    public CallbackAdapter(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        callback.invoke();
        // Unit.INSTANCE is returned whatever the callback did; an exception from the callback
        // propagates.
        return Unit.INSTANCE;
    }
}
