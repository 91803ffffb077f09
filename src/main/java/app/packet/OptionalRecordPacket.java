/*
 * Decodes a packet whose leading boolean says whether a timed Bet follows. In both cases it ends
 * up with a Seat, taken from the Bet or read as a bare int. On attach it dispatches itself to an
 * AddEntryHandler built on the given Context.
 */
package app.packet;

import android.content.Context;
import app.game.commands.AddEntryHandler;
import connection.Packet;
import game.state.Bet;
import game.state.BetReaderKt;
import game.state.Seat;
import kotlin.jvm.internal.Intrinsics;

public final class OptionalRecordPacket extends Packet {
    private final Bet bet;
    private final Seat value;
    private final boolean flag;
    private final long time;

    public OptionalRecordPacket(byte[] packet) {
        super((byte) 0xb5, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        boolean hasBet = getReader().readBoolean();
        flag = hasBet;
        // The long time is read before the Bet, so these reads must keep this order. Without a
        // bet, time is set to -1 and bet stays null.
        time = hasBet ? getReader().readLong() : -1L;
        bet = hasBet ? BetReaderKt.readBet(getReader()) : null;

        // Without a bet the seat is sent on its own
        Seat seat;
        if(!hasBet) {
            seat = new Seat(getReader().readInt());
        } else {
            // bet is non-null on this branch because hasBet was true when readBet ran just above.
            Intrinsics.checkNotNull(bet);
            seat = bet.getSeat();
        }
        value = seat;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new AddEntryHandler(context).dispatch(this);
    }

    public final Bet getRecord() {
        return bet;
    }

    public final boolean getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
