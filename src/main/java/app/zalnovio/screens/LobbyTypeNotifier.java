/*
 * Function object that setLobbyType passes to forEachObserver. Each observer is itself a
 * one-argument function, and this object invokes it with the lobby type captured when setLobbyType
 * was called.
 */
package app.zalnovio.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LobbyTypeNotifier extends Lambda implements Function1 {
   final int lobbyType;

   LobbyTypeNotifier(int lobbyType) {
      super(1);
      this.lobbyType = lobbyType;
   }

   public final void accept(Function1 receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$this$invoke");
      receiver.invoke(this.lobbyType);
   }

   @Override
   public Object invoke(Object value) {
      this.accept((Function1)value);
      return Unit.INSTANCE;
   }
}
