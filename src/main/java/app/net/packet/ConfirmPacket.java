/*
 * Outbound packet built from an Identifier. Its body is a flag that is true when the identifier is
 * not active, followed by the identifier's value.
 */
package app.net.packet;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

import player.Identifier;

public final class ConfirmPacket extends OutboundPacket {
     private final Identifier request;
     
     public ConfirmPacket(Identifier request) {
          // The size argument is twice the value's length plus one, so a 10-character value gives
          // 21. Since super runs first, a null request fails at getValue() before the check below.
          super(100, request.getValue().length() * 2 + 1);
          Intrinsics.checkNotNullParameter(request, "request");
          this.request = request;
     }
     
     @Override
     public void writeBody(PacketWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeBoolean(!this.request.isActive()).writeString(this.request.getValue());
     }
     
     @Override
     public String toString() {
          return super.toString();
     }
}
