/*
 * Decodes a move update: two flags, a Move and two ints, read in that order. On attach it first
 * lets a new MoveHandler process the packet, then passes the game id and the same reader, which
 * the constructor has already read through y, to PacketHelper.handleRead.
 */
package app.packet3;

import android.content.Context;

import app.zalnovio.Move;
import app.zalnovio.MoveReader;
import app.commands3.MoveHandler;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MoveStatePacket extends BasePacket {
   private final boolean first;
   private final boolean second;
   @NotNull
   private final Move move;
   private final int x;
   private final int y;

   public final int getX() {
      return this.x;
   }

   public final int getY() {
      return this.y;
   }

   @NotNull
   public final Move getMove() {
      return this.move;
   }

   public final boolean isSecond() {
      return this.second;
   }

   public final boolean isFirst() {
      return this.first;
   }

   public MoveStatePacket(@NotNull byte[] packet) {
      super(-114, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.first = this.getReader().readBoolean();
      this.second = this.getReader().readBoolean();
      PacketReader reader = this.getReader();
      // The first flag also steers how MoveReader decodes the move, so it must be read before this
      // call; the move type is fixed to MOVE.
      this.move = MoveReader.readMove(reader, this.first, Move.MoveType.MOVE);
      this.x = this.getReader().readInt();
      this.y = this.getReader().readInt();
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new MoveHandler(context)).handle(this);
      PacketHelper.handleRead(context, this.getGameId(), this.getReader());
   }
}
