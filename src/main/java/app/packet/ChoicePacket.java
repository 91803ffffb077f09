/*
 * Turns a packet into one Event chosen by a leading boolean: either a SnapshotEvent holding a
 * config and a round state, or an ErrorEvent holding a text. All parsing happens in the
 * constructor, which reads the fields in order through the Packet's reader and keeps the result
 * for getChoice.
 */
package app.packet;

import connection.Packet;
import game.state.ConfigReaderKt;
import game.state.ErrorEvent;
import game.state.Event;
import game.state.RoundStateReaderKt;
import game.state.SnapshotEvent;
import kotlin.jvm.internal.Intrinsics;

public final class ChoicePacket extends Packet {
    private final Event choice;
    private final boolean useFirst;

    public ChoicePacket(byte[] packet) {
        super((byte) 0xad, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        useFirst = getReader().readBoolean();

        // A set flag carries a config and round state, otherwise an error text follows
        Event event;
        if(useFirst) {
            // Java evaluates arguments left to right, so the config is read before the round
            // state. Both calls take bytes from the same reader in turn, so swapping them would
            // misread the packet.
            event = new SnapshotEvent(ConfigReaderKt.readConfig(getReader()), RoundStateReaderKt.readRoundState(getReader()));
        } else {
            event = new ErrorEvent(getReader().readString());
        }

        choice = event;
    }

    public final Event getChoice() {
        return choice;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
