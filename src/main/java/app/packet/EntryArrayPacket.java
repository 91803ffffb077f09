package app.packet;

import connection.Packet;
import connection.PacketReader;
import game.state.RoundSummary;
import kotlin.jvm.internal.Intrinsics;

public final class EntryArrayPacket extends Packet {
    private final RoundSummary[] entries;

    public EntryArrayPacket(byte[] packet) {
        super((byte) 0xb7, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader reader = getReader();
        int count = reader.readInt();
        // Every entry is four varints of at least a byte each, so the packet bounds the count
        if(count < 0 || count > packet.length / 4) {
            // Thrown from the constructor, so no packet exists for a bad count.
            throw new IllegalArgumentException("Invalid entry count: " + count);
        }
        RoundSummary[] arr = new RoundSummary[count];

        // Each entry: two longs followed by two time values
        for(int i = 0; i < count; i++) {
            arr[i] = new RoundSummary(reader.readLong(), reader.readLong(), reader.readTime(), reader.readTime(), null);
        }

        entries = arr;
    }

    /**
     * Returns the array itself, so callers share it.
     */
    public final RoundSummary[] getEntries() {
        return entries;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
