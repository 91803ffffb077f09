package app.packet3;

import android.content.Context;

import app.commands3.RematchCancelHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id -107 (PacketRegistry's Packet107Factory): string reason, shown on the
 * rematch screen as the reason the rematch was cancelled.
 */
public final class RematchCancelPacket extends BasePacket {
   @NotNull
   private final String reason;

   public RematchCancelPacket(@NotNull byte[] packet) {
      super(PacketIds.REMATCH_CANCEL, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.reason = this.getReader().readString();
   }

   @NotNull
   public final String getReason() {
      return this.reason;
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new RematchCancelHandler(context)).handleCommand(this);
   }
}
