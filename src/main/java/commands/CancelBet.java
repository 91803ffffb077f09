package commands;

import connection.OutboundPacket;
import connection.PacketWriter;
import game.state.Seat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Withdraws a seat's bet before the round starts. The reply is app.packet.FlaggedDataPacket
 * (0xb4), which removes the bet; the id mirrors the reply's. The body is the seat number.
 */
public final class CancelBet extends OutboundPacket {
    private final Seat seat;

    public CancelBet(Seat seat) {
        super((byte) 0xb4, 0, 2, null);
        Intrinsics.checkNotNullParameter(seat, "seat");
        this.seat = seat;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeVarInt(this.seat.getNumber());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
