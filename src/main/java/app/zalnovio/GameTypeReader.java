package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class GameTypeReader {
    /**
     * The game type is one int, the ordinal of GameType.
     */
    public static final GameType readGameType(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        return GameType.values()[packetReader.readInt()];
    }
}
