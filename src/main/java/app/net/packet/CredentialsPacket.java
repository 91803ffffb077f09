/*
 * Sends a username and password taken from a two-element array, writing the password first.
 */
package app.net.packet;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialsPacket extends OutboundPacket {
     private final String username;
     
     private final String password;
     
     public CredentialsPacket(String[] credentials) {
          super(56, 25);
          Intrinsics.checkNotNullParameter(credentials, "credentials");
          // Index 0 is the username and index 1 the password. An array shorter than two throws
          // ArrayIndexOutOfBoundsException, and extra entries are ignored.
          this.username = credentials[0];
          this.password = credentials[1];
     }
     
     @Override
     public void writeBody(PacketWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(this.password).writeString(this.username);
     }
     
     @Override
     public String toString() {
          return super.toString();
     }
}
