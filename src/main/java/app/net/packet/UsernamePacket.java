/*
 * Sends a single username string as the whole body. The size argument is fixed at 15 and does not
 * depend on the name's length.
 */
package app.net.packet;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

public final class UsernamePacket extends OutboundPacket {
     private final String username;
     
     public UsernamePacket(String username) {
          super(55, 15);
          Intrinsics.checkNotNullParameter(username, "username");
          this.username = username;
     }
     
     @Override
     public void writeBody(PacketWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(this.username);
     }
     
     @Override
     public String toString() {
          return super.toString();
     }
}
