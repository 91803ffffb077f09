package commands;

import connection.OutboundPacket;
import connection.PacketWriter;
import game.state.Seat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cashes out a seat's running bet. The reply is app.packet.OptionalRecordPacket (0xb5), carrying
 * the paid-out bet; the id mirrors the reply's. The body is the seat number.
 */
public final class CollectBet extends OutboundPacket {
    private final Seat seat;

    public CollectBet(Seat seat) {
        super((byte) 0xb5, 0, 2, null);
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
