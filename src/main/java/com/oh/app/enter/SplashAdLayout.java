/*
 * A FrameLayout that calls an optional callback after each layout pass, passing whether its size
 * or position changed.
 */
package com.oh.app.enter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.Preconditions;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class SplashAdLayout extends FrameLayout {
    /**
     * Null until setLayoutAction is called. From then on, each onLayout invokes it with the
     * changed flag.
     */
    public Function1<? super Boolean, Unit> layoutAction;

    public SplashAdLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // super runs first so the children are already positioned when the callback runs.
        super.onLayout(z, i, i2, i3, i4);
        Function1<? super Boolean, Unit> function1 = this.layoutAction;
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(z));
        }
    }

    public final void setLayoutAction(Function1<? super Boolean, Unit> function1) {
        this.layoutAction = function1;
    }
}
