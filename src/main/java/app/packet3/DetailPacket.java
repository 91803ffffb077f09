/*
 * Builds a TimerInfo from a payload whose shape varies: a long, a flag, and then either an int or
 * a string followed by a boolean, depending on the flag. It extends Packet directly rather than
 * BasePacket, and on attach it passes itself to a new TimerCommandHandler.
 */
package app.packet3;

import android.content.Context;

import app.zalnovio.TimerInfo;
import app.commands3.TimerCommandHandler;
import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DetailPacket extends Packet {
   @NotNull
   private final TimerInfo detail;

   @NotNull
   public final TimerInfo getDetail() {
      return this.detail;
   }

   public DetailPacket(@NotNull byte[] packet) {
      super(-124, packet, false, 4, (DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(packet, "packet");
      PacketReader reader = this.getReader();
      long value = reader.readLong();
      boolean hasNumber = reader.readBoolean();
      // With the flag set only a number follows, otherwise a text and a second flag.
      int number;
      if (hasNumber) {
         number = reader.readInt();
      } else {
         // Fields that are absent from the stream get fixed defaults, so TimerInfo always receives
         // five values. For example, flag false yields number 0 with text and option read from the
         // stream; flag true yields text "" and option false.
         number = 0;
      }

      String text;
      if (!hasNumber) {
         text = reader.readString();
      } else {
         text = "";
      }

      boolean option;
      if (!hasNumber) {
         option = reader.readBoolean();
      } else {
         option = false;
      }

      this.detail = new TimerInfo(value, hasNumber, number, text, option);
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new TimerCommandHandler(context)).handleCommand(this);
   }
}
