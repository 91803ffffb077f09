/*
 * Reads one boolean and, when attached, gives the packet to a new TurnEndHandler, which can check
 * it through isEnabled; the layout matches ClearPacket and SyncPacket, differing only in the
 * constant passed to the base class and in the handler.
 */
package app.packet3;

import android.content.Context;

import app.commands3.TurnEndHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ToggleControlPacket extends BasePacket {
   private final boolean enabled;

   public final boolean isEnabled() {
      return this.enabled;
   }

   public ToggleControlPacket(@NotNull byte[] packet) {
      super(-118, packet);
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
      (new TurnEndHandler(context)).handle(this);
   }
}
