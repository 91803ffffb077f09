/*
 * Shared singleton subscription callback that accepts a game session and does nothing.
 * ActiveGamesSync uses it for ids it only needs to register in the collection.
 */
package app.zalnovio.screens;

import app.game2.GameSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpGameHandler extends Lambda implements Function1 {
   public static final NoOpGameHandler INSTANCE = new NoOpGameHandler();

   NoOpGameHandler() {
      super(1);
   }

   public final void handle(GameSession session) {
   }

   @Override
   public Object invoke(Object value) {
      this.handle((GameSession)value);
      return Unit.INSTANCE;
   }
}
