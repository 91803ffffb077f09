/*
 * Outbound packet whose body is the single email-or-phone string it was given.
 */
package app.net.packet;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

public final class EmailOrPhonePacket extends OutboundPacket {
     private final String emailOrPhone;
     
     public EmailOrPhonePacket(String emailOrPhone) {
          // The size argument is twice the length plus four, so 11 characters give 26. A null
          // argument fails at length() before the check runs.
          super(28, emailOrPhone.length() * 2 + 4);
          Intrinsics.checkNotNullParameter(emailOrPhone, "emailOrPhone");
          this.emailOrPhone = emailOrPhone;
     }
     
     @Override
     public void writeBody(PacketWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          writer.writeString(this.emailOrPhone);
     }
     
     @Override
     public String toString() {
          return super.toString();
     }
}
