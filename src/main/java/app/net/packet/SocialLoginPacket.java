package app.net.packet;

import app.packet3.PacketIds;

import connection.OutboundPacket;
import connection.PacketWriter;

/**
 * Signs in with the token that Facebook, VK or Google gave. The server answers as it does a
 * LoginPacket.
 */
public final class SocialLoginPacket extends OutboundPacket {
    private final String source;
    private final String token;

    public SocialLoginPacket(String source, String token) {
        super(PacketIds.SOCIAL_LOGIN, 64);
        this.source = source;
        this.token = token;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        writer.writeString(this.source).writeString(this.token);
    }
}
