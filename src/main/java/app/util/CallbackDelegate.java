package app.util;

import app.listener.ActionCallback;
import app.listener.ActionTarget;

/**
 * Adapts an ActionTarget to ActionCallback by forwarding onAction to perform.
 */
public final class CallbackDelegate implements ActionCallback {
   public final ActionTarget delegate;

   public CallbackDelegate(ActionTarget delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onAction() {
      // A null delegate makes this throw at call time, not at construction.
      this.delegate.perform();
   }
}
