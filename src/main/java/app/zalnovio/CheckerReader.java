/*
 * Decodes one board point from a single signed int: the sign picks the color and the magnitude the
 * count, so -3 gives BLACK with 3 and 0 gives WHITE with 0.
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class CheckerReader {
    public static final StackState readChecker(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        int checkerData = packetReader.readInt();
        return new StackState((checkerData >= 0 ? 1 : 0) != 0 ? Color2.WHITE : Color2.BLACK, Math.abs(checkerData));
    }
}
