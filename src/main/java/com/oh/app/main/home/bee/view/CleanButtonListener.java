/*
 * Adapts a no-argument callback into a Function0 whose invoke runs the wrapped callback and
 * returns Unit; JunkView hands it to the scan view as the clean-button listener.
 */
package com.oh.app.main.home.bee.view;

import nc.renaelcrepus.tna.clean.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CleanButtonListener extends Lambda implements Function0<Unit> {
   public final Function0<Unit> $listener;

   @Override
   public Unit invoke() {
      this.$listener.invoke();
      return Unit.INSTANCE;
   }

   public CleanButtonListener(Function0<Unit> listener) {
      super(0);
      this.$listener = listener;
   }
}
