package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class GameModeReader {
    /**
     * The round result is one int, the ordinal of GameVariant.
     */
    public static final GameVariant readGameVariant(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        return GameVariant.values()[packetReader.readInt()];
    }
}
