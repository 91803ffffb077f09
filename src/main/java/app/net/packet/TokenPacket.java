/*
 * Sends a SelectedOption as its option id string followed by its index written as a var-int.
 */
package app.net.packet;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

import player.SelectedOption;

public final class TokenPacket extends OutboundPacket {
     private final SelectedOption request;
     
     public TokenPacket(SelectedOption request) {
          // The size argument is fixed at 36 whatever the option id's length.
          super(65, 36);
          Intrinsics.checkNotNullParameter(request, "request");
          this.request = request;
     }
     
     @Override
     public void writeBody(PacketWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(this.request.getOptionId()).writeVarInt(this.request.getIndex());
     }
     
     @Override
     public String toString() {
          return super.toString();
     }
}
