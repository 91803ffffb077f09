package app.net.response;

import app.packet3.PacketIds;

import connection.Packet;
import connection.PacketReader;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import options.Option;
import options.OptionsTab;

import player.ItemParserKt;

/**
 * The server's answer to SessionStartPacket (64): a list of tabs, each a string id, a string name,
 * an int order and a list of options as ItemParserKt.readItem reads them.
 */
public final class OptionsTabsResponse extends Packet {
    private final List optionsTabs;

    public OptionsTabsResponse(byte[] packet) {
        super(PacketIds.OPTIONS_TABS, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        this.optionsTabs = getReader().readList((reader, index) -> readTab((PacketReader) reader));
    }

    private static OptionsTab readTab(PacketReader reader) {
        String id = reader.readString();
        String name = reader.readString();
        int order = reader.readInt();
        List<Option> options = new ArrayList<>(reader.readList((r, index) -> ItemParserKt.readItem((PacketReader) r)));
        return new OptionsTab(id, name, order, options);
    }

    public final List getOptionsTabs() {
        return this.optionsTabs;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
