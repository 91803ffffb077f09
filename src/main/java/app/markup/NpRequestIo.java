/*
 * Static helpers that read and write the viewport part of a page request on the connection's
 * packet stream, as width followed by height.
 */
package app.markup;

import connection.PacketReader;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

public abstract class NpRequestIo {
    public static final ViewportData readViewport(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        // The leading int and boolean are read and discarded so that the stream is positioned at
        // the width, then the height.
        packetReader.readInt();
        packetReader.readBoolean();
        return new ViewportData(new Viewport(packetReader.readInt(), packetReader.readInt()));
    }

    public static final PacketWriter writeRequest(PacketWriter packetWriter, ViewportData npRequestData) {
        Intrinsics.checkNotNullParameter(packetWriter, "<this>");
        Intrinsics.checkNotNullParameter(npRequestData, "npRequestData");
        // Writes four varints: the constants 1 and 0, then the width, then the height.
        packetWriter.writeVarInt(1).writeVarInt(0).writeVarInt(npRequestData.getViewport().getWidth()).writeVarInt(npRequestData.getViewport().getHeight());
        return packetWriter;
    }
}
