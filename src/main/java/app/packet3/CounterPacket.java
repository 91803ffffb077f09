/*
 * Reads two ints, count then limit, and when attached hands the packet to a new FirstTurnHandler,
 * which reads them back through getCount and getLimit.
 */
package app.packet3;

import android.content.Context;

import app.commands3.FirstTurnHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CounterPacket extends BasePacket {
   private final int count;
   private final int limit;

   public final int getLimit() {
      return this.limit;
   }

   public final int getCount() {
      return this.count;
   }

   public CounterPacket(@NotNull byte[] packet) {
      super(-103, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // Order matters: the first int in the stream becomes count and the second becomes limit, so
      // swapping these two lines would swap the values.
      this.count = this.getReader().readInt();
      this.limit = this.getReader().readInt();
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new FirstTurnHandler(context)).handle(this);
   }
}
