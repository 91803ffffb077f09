package app.packet3;

import android.content.Context;

import app.commands3.MoveCommandHandler;
import app.zalnovio.BoardState;
import app.zalnovio.BoardStateReader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * The roll result, registered under id -119 (PacketRegistry's UpdatePacketFactory): bool side
 * (who rolled), bool roll, then the board as BoardStateReader reads it with the move tree (dice,
 * finished; finished: uses, rolled; else the tree and the done nodes). MoveCommandHandler reads
 * finished as "no moves" and rolled as "doubled".
 */
public final class MoveCommand extends BasePacket {
   private final boolean player;
   private final boolean roll;
   @NotNull
   private final BoardState move;

   public MoveCommand(@NotNull byte[] packet) {
      super(PacketIds.ROLL_RESULT, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.player = this.getReader().readBoolean();
      this.roll = this.getReader().readBoolean();
      // The board is read last; the tree is always on the wire, for either side.
      this.move = BoardStateReader.readBoardState(this.getReader(), true, false);
   }

   public final boolean getPlayer() {
      return this.player;
   }

   public final boolean isRoll() {
      return this.roll;
   }

   @NotNull
   public final BoardState getMove() {
      return this.move;
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new MoveCommandHandler(context)).handle(this);
   }
}
