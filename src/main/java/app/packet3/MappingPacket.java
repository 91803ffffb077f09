/*
 * Parses a Notification2 from the packet reader with NotificationParser and exposes it through
 * getMapping; the notification layout is decoded entirely by that parser, and the class defines no
 * attach step.
 */
package app.packet3;

import app.zalnovio.Notification2;
import app.zalnovio.NotificationParser;
import connection.Packet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MappingPacket extends Packet {
   @NotNull
   private final Notification2 mapping;

   @NotNull
   public final Notification2 getMapping() {
      return this.mapping;
   }

   public MappingPacket(@NotNull byte[] packet) {
      super(-62, packet, false, 4, (DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.mapping = NotificationParser.parseNotification(this.getReader());
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }
}
