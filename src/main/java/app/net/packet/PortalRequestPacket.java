/*
 * Writes a PortalRequest as the portal URL, then the current URL, then whatever
 * NpRequestIo.writeRequest writes for the value of getNpRequest.
 */
package app.net.packet;

import app.markup.NpRequestIo;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

import player.PortalRequest;

public final class PortalRequestPacket extends OutboundPacket {
     private final PortalRequest portalRequest;
     
     public PortalRequestPacket(PortalRequest portalRequest) {
          super(99, 128);
          Intrinsics.checkNotNullParameter(portalRequest, "portalRequest");
          this.portalRequest = portalRequest;
     }
     
     @Override
     public void writeBody(PacketWriter writer) {
          Intrinsics.checkNotNullParameter(writer, "writer");
          PortalRequest portalRequest = this.portalRequest;
          // Each writeString returns the writer, so writeRequest appends its part after both URLs
          // on the same writer.
          NpRequestIo.writeRequest(writer.writeString(portalRequest.getPortalUrl()).writeString(portalRequest.getCurrentUrl()), this.portalRequest.getNpRequest());
     }
     
     @Override
     public String toString() {
          return super.toString();
     }
}
