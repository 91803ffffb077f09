package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class PhaseReader {
    /**
     * The phase is one int, the ordinal of RoundPhase.
     */
    public static final RoundPhase readPhase(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        return RoundPhase.values()[packetReader.readInt()];
    }
}
