package app.net.packet;

import connection.OutboundPacket;

/**
 * Holds no fields and does not override writeBody, so all instances are interchangeable.
 */
public final class SessionStartPacket extends OutboundPacket {
     public SessionStartPacket() {
          // the second argument is left at its default value
          super(64, 0, 2, null);
     }
     
     @Override
     public String toString() {
          return super.toString();
     }
}
