package coreprotocol;

import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import player.CachedImage;

/**
 * The server's answer to ConfirmPacket (100), an icon or image of the portal: bool prefetched,
 * string id (the one asked for), int max age in seconds, then the image bytes (empty: no image).
 */
public final class PortalImageResponse extends Packet {
    private final CachedImage portalImageLoadResult;

    public PortalImageResponse(byte[] packet) {
        super(100, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader reader = getReader();
        boolean prefetched = reader.readBoolean();
        String id = reader.readString();
        int maxAge = reader.readInt();
        this.portalImageLoadResult = new CachedImage(prefetched, id, maxAge, reader.readBytes());
    }

    public final CachedImage getPortalImageLoadResult() {
        return this.portalImageLoadResult;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
