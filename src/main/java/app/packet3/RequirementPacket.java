/*
 * Reads two ints and a flag, and on attach enforces the flag: a false value makes onAttach throw
 * IllegalArgumentException with the message "Failed requirement.".
 */
package app.packet3;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RequirementPacket extends BasePacket {
   private final int first;
   private final int second;
   private final boolean required;

   public RequirementPacket(@NotNull byte[] packet) {
      super(-115, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // The two ints sit ahead of the flag in the stream, so reading them first is what moves the
      // reader to the flag.
      this.first = this.getReader().readInt();
      this.second = this.getReader().readInt();
      this.required = this.getReader().readBoolean();
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (!this.required) {
         throw new IllegalArgumentException("Failed requirement.");
      }
   }
}
