/*
 * Decodes one of two results from a message: a leading boolean selects either a game state view or
 * an error text, and both kinds are tagged with the game id that BasePacket provides.
 */
package app.packet3;

import app.zalnovio.TimedState;
import app.zalnovio.ErrorState;
import app.zalnovio.GameStateReader;
import app.zalnovio.ViewElement;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChoicePacket extends BasePacket {
   @NotNull
   private final TimedState choice;

   @NotNull
   public final TimedState getChoice() {
      return this.choice;
   }

   public ChoicePacket(@NotNull byte[] packet) {
      super(-121, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      PacketReader reader = this.getReader();
      TimedState element;
      // true reads a full game state through GameStateReader; false reads a single string as the
      // error message.
      if (reader.readBoolean()) {
         element = new ViewElement(this.getGameId(), GameStateReader.readGameState(reader));
      } else {
         element = new ErrorState(this.getGameId(), reader.readString());
      }

      this.choice = element;
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }
}
