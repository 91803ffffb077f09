/*
 * Decodes a GameKind from a packet; read simply delegates to readGameKind.
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class GameKindReader {
    /**
     * The kind is one int, the ordinal of GameKind.
     */
    public static final GameKind readGameKind(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        // An ordinal outside GameKind's range throws ArrayIndexOutOfBoundsException.
        return GameKind.values()[packetReader.readInt()];
    }

    public static final GameKind read(PacketReader packetReader) {
        return readGameKind(packetReader);
    }
}
