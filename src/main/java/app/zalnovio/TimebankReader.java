/*
 * Reads four ints in order, turn total and turn seconds left, then time bank total and left, and
 * anchors the turn window to the local clock at read time.
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class TimebankReader {
    public static final Timebank readTimebank(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        int serverMaxSeconds = packetReader.readInt();
        int serverSecondsLeft = packetReader.readInt();
        long serverNow = System.currentTimeMillis();
        // start is set back by the seconds already used up
        long startTime = serverNow - ((serverMaxSeconds - serverSecondsLeft) * 1000);
        int timebankMaxSeconds = packetReader.readInt();
        int timebankSecondsLeft = packetReader.readInt();
        // With 30 total and 20 left, start is now minus 10000 ms and end is start plus 30000,
        // which is now plus 20000.
        return new Timebank(startTime, startTime + (serverMaxSeconds * 1000), timebankMaxSeconds, timebankSecondsLeft);
    }
}
