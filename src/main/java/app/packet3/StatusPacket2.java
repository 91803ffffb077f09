/*
 * Decodes a round-status message read in the order code, label, name, active flag, then a
 * GameVariant from GameModeReader, and on attach passes the packet to a new EndRoundHandler. The
 * getters expose each decoded value. Fields are declared in a different order from the reads; only
 * the order of the reads follows the wire layout.
 */
package app.packet3;

import android.content.Context;

import app.zalnovio.GameModeReader;
import app.zalnovio.GameVariant;
import app.commands3.EndRoundHandler;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StatusPacket2 extends BasePacket {
   private final int code;
   private final boolean active;

   public final int getLabel() {
      return this.label;
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   @NotNull
   public final GameVariant getDetail() {
      return this.detail;
   }

   private final int label;
   @NotNull
   private final String name;
   @NotNull
   private final GameVariant detail;

   public final int getCode() {
      return this.code;
   }

   public final boolean isActive() {
      return this.active;
   }

   public StatusPacket2(@NotNull byte[] packet) {
      super(-112, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // Moving any of these reads changes which stream value lands in which field, because each
      // read continues where the previous one stopped.
      this.code = this.getReader().readInt();
      this.label = this.getReader().readInt();
      this.name = this.getReader().readString();
      this.active = this.getReader().readBoolean();
      PacketReader reader = this.getReader();
      this.detail = GameModeReader.readGameVariant(reader);
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new EndRoundHandler(context)).handle(this);
   }
}
