/*
 * Reads a profile: a long divided by 100 with integer division, so 1299 becomes 12, then the
 * champion flag.
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProfileReader {
    public static final BgProfile readBgProfile(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        return new BgProfile(packetReader.readLong() / 100, packetReader.readBoolean());
    }
}
