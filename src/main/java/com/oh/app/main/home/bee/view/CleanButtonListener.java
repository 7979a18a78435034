package com.oh.app.main.home.bee.view;

import nc.renaelcrepus.tna.clean.BaseLambda;
import nc.renaelcrepus.tna.clean.NoArgFunction;
import nc.renaelcrepus.tna.clean.VoidResult;

public final class CleanButtonListener extends BaseLambda implements NoArgFunction<VoidResult> {
   public final NoArgFunction<VoidResult> $listener;

   @Override
   public Object invoke() {
      this.$listener.invoke();
      return VoidResult.INSTANCE;
   }

   public CleanButtonListener(NoArgFunction<VoidResult> listener) {
      super(0);
      this.$listener = listener;
   }
}
