package app.net.packet;

import connection.OutboundPacket;

/**
 * Same shape as HeartbeatPacket: no fields, so instances are interchangeable.
 */
public final class LogoutPacket extends OutboundPacket {
     public LogoutPacket() {
          // the second argument is left at its default value
          super(45, 0, 2, null);
     }
     
     @Override
     public String toString() {
          return super.toString();
     }
}
