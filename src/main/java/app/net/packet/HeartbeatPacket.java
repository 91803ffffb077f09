package app.net.packet;

import connection.OutboundPacket;

/**
 * Holds no fields, so any instance is interchangeable with another.
 */
public final class HeartbeatPacket extends OutboundPacket {
     public HeartbeatPacket() {
          // the second argument is left at its default value
          super(-90, 0, 2, null);
     }
     
     @Override
     public String toString() {
          return super.toString();
     }
}
