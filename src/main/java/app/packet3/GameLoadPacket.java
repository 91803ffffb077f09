/*
 * Decodes a game packet holding one long after the game id; on attach it passes itself to
 * GameLoadHandler, which reads the game id and timestamp through the getters.
 */
package app.packet3;

import android.content.Context;

import app.commands3.GameLoadHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id -93 (PacketRegistry's OptionPacketFactory): long timestamp, the play's last
 * update; GameLoadHandler then removes the play.
 */
public final class GameLoadPacket extends BasePacket {
   private final long timestamp;

   public GameLoadPacket(@NotNull byte[] packet) {
      super(PacketIds.GAME_LOAD, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // The super constructor has already consumed the game id from the same reader, so this long
      // is the second value of the body.
      this.timestamp = this.getReader().readLong();
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new GameLoadHandler(context)).handleCommand(this);
   }
}
