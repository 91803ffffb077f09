/*
 * Decodes an optional boolean followed by a text and, on attach, passes the packet to a new
 * StatusUpdateHandler. The flag has three states: null means it was not sent, and otherwise it
 * holds the value that was sent.
 */
package app.packet3;

import android.content.Context;

import app.commands3.StatusUpdateHandler;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextFlagPacket extends BasePacket {
   private final Boolean flag;
   private final String text;

   public TextFlagPacket(@NotNull byte[] packet) {
      super(-110, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // The flag value is only sent when the leading boolean is set.
      PacketReader presenceReader = this.getReader();
      Boolean value;
      if (presenceReader.readBoolean()) {
         PacketReader valueReader = this.getReader();
         value = valueReader.readBoolean();
      } else {
         value = null;
      }

      this.flag = value;
      PacketReader textReader = this.getReader();
      // The text is read unconditionally after the optional part. For a payload of false then a
      // string, flag is null and text is that string; for true, false, string, flag is FALSE.
      this.text = textReader.readString();
   }

   @Nullable
   public final Boolean getFlag() {
      return this.flag;
   }

   @NotNull
   public final String getText() {
      return this.text;
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new StatusUpdateHandler(context)).handle(this);
   }
}
