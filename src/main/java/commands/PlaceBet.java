package commands;

import connection.OutboundPacket;
import connection.PacketWriter;
import game.state.Deadline;
import game.state.Seat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Places a crash-game bet for one seat. The reply is app.packet.ExtendedPacket (0xb2): the bet
 * that was added, or the seat with a notice when the bet was refused; the id mirrors the reply's.
 * The body is the seat number, the amount and the auto-stop (-1 for none, as readDeadline reads it).
 */
public final class PlaceBet extends OutboundPacket {
    private final Seat seat;
    private final long amount;
    private final Deadline autoStop;

    public PlaceBet(Seat seat, long amount, Deadline autoStop) {
        super((byte) 0xb2, 0, 2, null);
        Intrinsics.checkNotNullParameter(seat, "seat");
        Intrinsics.checkNotNullParameter(autoStop, "autoStop");
        this.seat = seat;
        this.amount = amount;
        this.autoStop = autoStop;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeVarInt(this.seat.getNumber());
        writer.writeLong(this.amount);
        writer.writeLong(this.autoStop.getMillis());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
