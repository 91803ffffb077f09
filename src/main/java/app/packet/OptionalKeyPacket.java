/*
 * Reads a seat, then a presence flag, then a Deadline only when the flag is set. On attach it
 * passes itself to a MoveCommandHandler built on the given Context.
 */
package app.packet;

import android.content.Context;
import app.game.commands.MoveCommandHandler;
import connection.Packet;
import game.state.Deadline;
import game.state.DeadlineKt;
import game.state.Seat;
import kotlin.jvm.internal.Intrinsics;

public final class OptionalKeyPacket extends Packet {
    private final Seat key;
    private final boolean hasValue;
    private final Deadline extra;

    public OptionalKeyPacket(byte[] packet) {
        super((byte) 0xb3, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        key = new Seat(getReader().readInt());
        hasValue = getReader().readBoolean();
        // When hasValue is false, extra is null and no more bytes are read. Callers should check
        // getHasValue, or test getExtra for null, before using the deadline.
        extra = hasValue ? DeadlineKt.readDeadline(getReader()) : null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new MoveCommandHandler(context).dispatch(this);
    }

    public final Deadline getExtra() {
        return extra;
    }

    public final Seat getKey() {
        return key;
    }

    public final boolean getHasValue() {
        return hasValue;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
