/*
 * Decodes a game packet whose body holds one int after the game id, which BasePacket reads first;
 * attaching it to a context hands the whole packet to DoubleCommandHandler.
 */
package app.packet3;

import android.content.Context;

import app.commands3.DoubleCommandHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id -106 (PacketRegistry's AuthPacketFactory): int value, the game's new turn
 * index.
 */
public final class DoubleCommandPacket extends BasePacket {
   private final int value;

   public DoubleCommandPacket(@NotNull byte[] packet) {
      super(PacketIds.TURN_INDEX, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // This read works only after the super constructor has taken the game id off the shared
      // reader, so the int is the second value of the body.
      this.value = this.getReader().readInt();
   }

   public final int getValue() {
      return this.value;
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new DoubleCommandHandler(context)).handle(this);
   }
}
