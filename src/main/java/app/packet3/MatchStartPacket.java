package app.packet3;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * The accepted text of a MessagePacket, made by the client (ActionDispatchHandler) and posted on
 * the command bus; it never travels.
 */
public final class MatchStartPacket extends Packet {
   @NotNull
   private final String text;

   public MatchStartPacket(@NotNull String text) {
      super(PacketIds.MESSAGE_ACCEPTED, new byte[0], false, 4, null);
      Intrinsics.checkNotNullParameter(text, "text");
      this.text = text;
   }

   @NotNull
   public final String getText() {
      return this.text;
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }
}
