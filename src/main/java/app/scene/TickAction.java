/*
 * Bound reference to a scene's private tick. Scene's clock queue listens with it, so each clock
 * run calls tick through Scene.tickScene.
 */
package app.scene;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

final class TickAction extends FunctionReference implements Function0 {
   TickAction(Object receiver) {
      super(0, receiver, Scene.class, "tick", "tick()V", 0);
   }

   public final void invokeTick() {
      Scene.tickScene((Scene)this.receiver);
   }

   @Override
   public Object invoke() {
      this.invokeTick();
      return Unit.INSTANCE;
   }
}
