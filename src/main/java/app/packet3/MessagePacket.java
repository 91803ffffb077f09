package app.packet3;

import android.content.Context;

import app.commands3.ActionDispatchHandler;
import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id 1 (PacketRegistry's InfoPacketFactory), no game id: bool accepted, string
 * text. ActionDispatchHandler posts the text as a MatchStartPacket when accepted, else as a
 * LoginFailedCommand.
 */
public final class MessagePacket extends Packet {
   private final boolean accepted;
   @NotNull
   private final String text;

   public MessagePacket(@NotNull byte[] packet) {
      super(PacketIds.MESSAGE, packet, false);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.accepted = this.getReader().readBoolean();
      this.text = this.getReader().readString();
   }

   public final boolean isAccepted() {
      return this.accepted;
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

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new ActionDispatchHandler(context)).handleCommand(this);
   }
}
