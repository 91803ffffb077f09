/*
 * Reads a tournament name as two strings in order: the full name first, then the short one.
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class TourNameReader {
    public static final TourName readTourName(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        return new TourName(packetReader.readString(), packetReader.readString());
    }
}
