/*
 * Adapts readGameInfo to a two-argument function so that a packet reader's list decoding can build
 * each GameInfo. The int argument is ignored, and each call decodes one game from the reader's
 * current position.
 */
package game.lobby;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import connection.PacketReader;
import functional.BinaryFunction;

final class GameInfoReader extends Lambda implements Function2, BinaryFunction {
   /**
    * Stateless shared instance, passed to readList by readLiveGames.
    */
   public static final GameInfoReader instance = new GameInfoReader();

   GameInfoReader() {
      super(2);
   }

   public final GameInfo invoke(PacketReader reader, int index) {
      Intrinsics.checkNotNullParameter(reader, "$this$readList");
      return GameReaderKt.readGameInfo(reader);
   }

   @Override
   public Object invoke(Object reader, Object index) {
      // Generic entry point: casts the reader and unboxes the Number index before delegating to
      // the typed overload.
      return invoke((PacketReader) reader, ((Number) index).intValue());
   }
}
