package base;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts a message to the lobby chat: string text. The id is chosen here, next to the other chat
 * packets (50 history, 51 block, 52 report); no file of the tree fixes it.
 */
public final class SendMessageEvent extends OutboundPacket {
    public static final int ID = 53;

    private final String text;

    public SendMessageEvent(String text) {
        super(ID, 0, 2, null);
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeString(this.text);
    }
}
