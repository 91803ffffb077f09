/*
 * Decodes a packet that carries either a full Bet or only a seat, chosen by a leading flag, plus a
 * Notice that may appear in the seat-only case. On attach it passes itself to a
 * ReorderEntryHandler. getPrimary gives a Seat in both cases: it comes from the Bet when flagged
 * and is read directly otherwise.
 */
package app.packet;

import android.content.Context;
import app.game.commands.ReorderEntryHandler;
import connection.Packet;
import game.state.Bet;
import game.state.BetReaderKt;
import game.state.Notice;
import game.state.Seat;
import kotlin.jvm.internal.Intrinsics;

public final class ExtendedPacket extends Packet {
    private final Bet secondary;
    private final boolean flagged;
    private final Seat primary;
    private final Notice extras;

    public ExtendedPacket(byte[] packet) {
        super((byte) 0xb2, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        flagged = getReader().readBoolean();
        // secondary stays null when the packet is unflagged, so callers must check isFlagged
        // before using it.
        secondary = flagged ? BetReaderKt.readBet(getReader()) : null;

        Seat tempPrimary;
        if(!flagged) {
            tempPrimary = new Seat(getReader().readInt());
        } else {
            // secondary is non-null on this branch because readBet has just run for the flagged
            // case.
            Intrinsics.checkNotNull(secondary);
            tempPrimary = secondary.getSeat();
        }

        primary = tempPrimary;
        // The notice is only present when unflagged and announced by its own flag
        Notice tempExtras;
        // The && short-circuits, so a flagged packet reads no more bytes here. An unflagged one
        // reads a presence boolean, then a string and a boolean for the Notice, and falls back to
        // Notice.getEmpty() when the boolean is false.
        if(!flagged && getReader().readBoolean()) {
            tempExtras = new Notice(getReader().readString(), getReader().readBoolean());
        } else {
            tempExtras = Notice.getEmpty();
        }
        extras = tempExtras;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new ReorderEntryHandler(context).dispatch(this);
    }

    public final Bet getSecondary() {
        return secondary;
    }

    public final Seat getPrimary() {
        return primary;
    }

    public final Notice getExtras() {
        return extras;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
