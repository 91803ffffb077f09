/*
 * Decodes a single Bet as the whole packet body through BetReaderKt.readBet. On attach it hands
 * itself to an InsertHandler created from the given Context, which can read the Bet back with
 * getRecord.
 */
package app.packet;

import android.content.Context;
import app.game.commands.InsertHandler;
import connection.Packet;
import game.state.Bet;
import game.state.BetReaderKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordPacket extends Packet {
    private final Bet record;

    public RecordPacket(byte[] packet) {
        super((byte) 0xc8, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        record = BetReaderKt.readBet(getReader());
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new InsertHandler(context).dispatch(this);
    }

    public final Bet getRecord() {
        return record;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
