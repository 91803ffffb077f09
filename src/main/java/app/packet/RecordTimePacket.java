/*
 * Reads a long time value followed by a Bet. On attach it passes itself to a MoveHandler built on
 * the given Context.
 */
package app.packet;

import android.content.Context;
import app.game.commands.MoveHandler;
import connection.Packet;
import game.state.Bet;
import game.state.BetReaderKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordTimePacket extends Packet {
    private final long time;
    private final Bet record;

    public RecordTimePacket(byte[] packet) {
        super((byte) 0xc9, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // The long comes before the Bet on the wire, so this order must hold. Only the Bet has a
        // getter; the time stays in a private field.
        time = getReader().readLong();
        record = BetReaderKt.readBet(getReader());
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new MoveHandler(context).dispatch(this);
    }

    public final Bet getRecord() {
        return record;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
