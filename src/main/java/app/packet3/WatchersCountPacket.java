/*
 * Reads one int, the watcher count, while the packet is built, and passes the packet to
 * WatchersCountHandler once it is attached to a Context.
 */
package app.packet3;

import android.content.Context;

import app.commands3.WatchersCountHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id -87 (PacketRegistry): int, how many watch the game now.
 */
public final class WatchersCountPacket extends BasePacket {
   private final int count;

   public WatchersCountPacket(@NotNull byte[] packet) {
      super(PacketIds.WATCHERS_COUNT, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      // Reading the body in the constructor means getCount already holds the value when the
      // handler runs.
      this.count = this.getReader().readInt();
   }

   public final int getCount() {
      return this.count;
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new WatchersCountHandler(context)).handle(this);
   }
}
