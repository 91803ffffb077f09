/*
 * Function object bound to an AviatorBetNumpadFragment. When invoked with a seat and a bet state,
 * it forwards both to the fragment's static onBetStateChanged. It is the observer added to the bet
 * listeners in onResume.
 */
package app.aviator.home;

import app.aviator.ui2.BetController;

import game.state.Seat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class BetStateAddReference extends FunctionReference implements Function2 {

   BetStateAddReference(Object receiver) {
      super(2, receiver, AviatorBetNumpadFragment.class, "onBetStateChanged", "onBetStateChanged(Lcom/fenbeza/coreapp/rm/protocol/data/AviatorBetIndex;Lcom/fenbeza/coreapp/rm/aviator/controllers/AviatorBetHandler$State;)V", 0);
   }

   public final void invokeBetStateChanged(Seat betIndex, BetController.BetState state) {
      Intrinsics.checkNotNullParameter(betIndex, "p0");
      Intrinsics.checkNotNullParameter(state, "p1");
      AviatorBetNumpadFragment.onBetStateChanged((AviatorBetNumpadFragment)this.receiver, betIndex, state);
   }

   /**
    * Generic Function2 entry point: it casts both arguments, so a wrong type throws
    * ClassCastException, and it returns Unit.
    */
   @Override
   public Object invoke(Object betIndex, Object state) {
      this.invokeBetStateChanged((Seat)betIndex, (BetController.BetState)state);
      return Unit.INSTANCE;
   }
}
