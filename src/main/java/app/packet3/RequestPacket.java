/*
 * Decodes a RequestData with RequestDataReader and, on attach, hands the packet to a new
 * DisposeHandler built from the context.
 */
package app.packet3;

import android.content.Context;

import app.zalnovio.RequestData;
import app.zalnovio.RequestDataReader;
import app.commands3.DisposeHandler;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RequestPacket extends BasePacket {
   @NotNull
   private final RequestData request;

   public RequestPacket(@NotNull byte[] packet) {
      super(-95, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      PacketReader reader = this.getReader();
      this.request = RequestDataReader.readRequestData(reader);
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new DisposeHandler(context)).handle(this);
   }
}
