package app.packet3;

import android.content.Context;

import app.commands3.CancelCommandHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id -123 (PacketRegistry's ModePacketFactory): nothing past the id (a
 * tournament's); CancelCommandHandler drops it from the tournament lobby list.
 */
public final class CancelPacket extends BasePacket {
   public CancelPacket(@NotNull byte[] packet) {
      super(PacketIds.TOURNAMENT_CANCEL, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new CancelCommandHandler(context)).cancelCommand(this);
   }
}
