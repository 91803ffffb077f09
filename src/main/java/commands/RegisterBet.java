package commands;

import connection.OutboundPacket;
import connection.PacketWriter;
import game.state.Deadline;
import game.state.Seat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the auto-stop of a seat's registered bet. The reply is app.packet.OptionalKeyPacket (0xb3):
 * the seat and, when set, its auto-stop; the id mirrors the reply's. The body is the seat number
 * and the auto-stop (-1 for none, as readDeadline reads it).
 */
public final class RegisterBet extends OutboundPacket {
    private final Seat seat;
    private final Deadline autoStop;

    public RegisterBet(Seat seat, Deadline autoStop) {
        super((byte) 0xb3, 0, 2, null);
        Intrinsics.checkNotNullParameter(seat, "seat");
        Intrinsics.checkNotNullParameter(autoStop, "autoStop");
        this.seat = seat;
        this.autoStop = autoStop;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeVarInt(this.seat.getNumber());
        writer.writeLong(this.autoStop.getMillis());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
