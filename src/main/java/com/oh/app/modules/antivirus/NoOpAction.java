/*
 * Removal callback that does nothing and returns Unit, used where removing a list item must change
 * neither the list nor the issue count.
 */
package com.oh.app.modules.antivirus;

import nc.renaelcrepus.tna.clean.BaseItem;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.Lambda;
import kotlin.Unit;

public final class NoOpAction extends Lambda implements Function1<BaseItem<?>, Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(1);
    }

    @Override
    public Unit invoke(BaseItem<?> baseItem) {
        return Unit.INSTANCE;
    }
}
