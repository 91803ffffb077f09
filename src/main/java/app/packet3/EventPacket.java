package app.packet3;

import android.content.Context;

import app.commands3.SyncStateHandler;
import app.zalnovio.ErrorInfo;
import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * The error event of the joined lobby session, registered under id -64 (ErrorPacketFactory):
 * long timestamp, bool retryable, string error text. On attach it goes to SyncStateHandler.
 */
public final class EventPacket extends Packet {
   @NotNull
   private final ErrorInfo error;

   @NotNull
   public final ErrorInfo getError() {
      return this.error;
   }

   public EventPacket(@NotNull byte[] packet) {
      super(-64, packet, false);
      Intrinsics.checkNotNullParameter(packet, "packet");
      PacketReader reader = this.getReader();
      long timestamp = reader.readLong();
      boolean retryable = reader.readBoolean();
      this.error = new ErrorInfo(timestamp, retryable, reader.readString());
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new SyncStateHandler(context)).handleEvent(this);
   }
}
