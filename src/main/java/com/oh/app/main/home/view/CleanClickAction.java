/*
 * Wraps a no-argument action so it can be used as a Function0: invoking the wrapper runs the
 * wrapped action and then returns Unit.
 */
package com.oh.app.main.home.view;

import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.Lambda;
import kotlin.Unit;

public final class CleanClickAction extends Lambda implements Function0<Unit> {
    public final Function0<Unit> action;

    @Override
    public Unit invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public CleanClickAction(Function0<Unit> action) {
        super(0);
        this.action = action;
    }
}
