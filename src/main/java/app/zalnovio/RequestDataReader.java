package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class RequestDataReader {
    /**
     * The layout of this body is not known and no caller uses its fields, so nothing is read
     * past the game id.
     */
    public static final RequestData readRequestData(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        return new RequestData();
    }
}
