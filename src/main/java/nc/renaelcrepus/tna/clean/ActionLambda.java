/*
 * Wraps a Kotlin Function0 as a Lambda subclass; invoke runs the wrapped action and always returns
 * Unit.INSTANCE.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda extends Lambda implements Function0<Unit> {

    public final Function0<Unit> function;

    @Override
    public Unit invoke() {
        function.invoke();
        return Unit.INSTANCE;
    }

    public ActionLambda(Function0<Unit> action) {
        super(0);
        this.function = action;
    }
}
