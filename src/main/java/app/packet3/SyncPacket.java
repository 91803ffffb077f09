/*
 * Reads one boolean; on attach it runs a new ResetHandler with the packet, then passes the game id
 * and the same reader to PacketHelper.handleRead, the same two-step attach that MoveStatePacket
 * uses.
 */
package app.packet3;

import android.content.Context;

import app.commands3.ResetHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SyncPacket extends BasePacket {
   private final boolean enabled;

   public final boolean isEnabled() {
      return this.enabled;
   }

   public SyncPacket(@NotNull byte[] packet) {
      super(-98, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.enabled = this.getReader().readBoolean();
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new ResetHandler(context)).handle(this);
      // The helper is called only after ResetHandler has returned.
      PacketHelper.handleRead(context, this.getGameId(), this.getReader());
   }
}
