/*
 * Reads one boolean and, on attach, hands the packet to a new ToggleTurnHandler, which can read
 * the value through getEnabled.
 */
package app.packet3;

import android.content.Context;

import app.commands3.ToggleTurnHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EnabledPacket extends BasePacket {
   /**
    * A field initializer runs right after the BasePacket constructor returns, so the reader
    * already exists here and this read happens before the null check in the constructor body.
    */
   private final boolean enabled = this.getReader().readBoolean();

   public EnabledPacket(@NotNull byte[] packet) {
      super(-105, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   @Override
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new ToggleTurnHandler(context)).handle(this);
   }
}
