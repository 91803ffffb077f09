package app.packet3;

import H4.n_2;
import H4.t_2;
import V4.l_2;
import registry.Registry;

/**
 * Ids are signed byte values from -128 to 127 and must be distinct. Each must equal the id its
 * packet class passes to the Packet constructor, so SettingsPacket's -117 matches its entry below.
 */
public abstract class PacketRegistry extends Registry {
    public PacketRegistry() {
        // Each entry pairs a packet id with the factory that builds that packet from raw bytes.
        n_2[] entries = {
                t_2.a(-124, DetailPacketFactory.INSTANCE),
                t_2.a(-95, RequestPacketFactory.INSTANCE),
                t_2.a(-123, ModePacketFactory.INSTANCE),
                t_2.a(-121, ChoicePacketFactory.INSTANCE),
                t_2.a(-93, OptionPacketFactory.INSTANCE),
                t_2.a(-122, ActionPacketFactory.INSTANCE),
                t_2.a(-118, ToggleControlPacketFactory.INSTANCE),
                t_2.a(-117, SettingsPacketFactory.INSTANCE),
                t_2.a(-98, SyncPacketFactory.INSTANCE),
                t_2.a(-113, CountPacketFactory.INSTANCE),
                t_2.a(-112, StatusPacket2Factory.INSTANCE),
                t_2.a(-111, ConfigPacketFactory.INSTANCE),
                t_2.a(-109, StatusPacketFactory.INSTANCE),
                t_2.a(-108, TogglePacketFactory.INSTANCE),
                t_2.a(-107, Packet107Factory.INSTANCE),
                t_2.a(-106, AuthPacketFactory.INSTANCE),
                t_2.a(-105, EnabledPacketFactory.INSTANCE),
                t_2.a(-104, ClearPacketFactory.INSTANCE),
                t_2.a(-103, CounterPacketFactory.INSTANCE),
                t_2.a(-102, EmptyPacketFactory.INSTANCE),
                t_2.a(-119, UpdatePacketFactory.INSTANCE),
                t_2.a(-110, TextFlagPacketFactory.INSTANCE),
                t_2.a(-120, LevelPacketFactory.INSTANCE),
                t_2.a(-115, RequirementPacketFactory.INSTANCE),
                t_2.a(-114, MoveStatePacketFactory.INSTANCE),
                t_2.a(-99, AccountPacketFactory.INSTANCE),
                t_2.a(-100, NamedPacketFactory.INSTANCE),
                t_2.a(-64, ErrorPacketFactory.INSTANCE),
                t_2.a(-63, ItemListPacketFactory.INSTANCE),
                t_2.a(-62, MappingPacketFactory.INSTANCE),
                t_2.a(-61, ListPacketFactory.INSTANCE),
                t_2.a(2, StatePacketFactory.INSTANCE),
                t_2.a(1, InfoPacketFactory.INSTANCE),
                t_2.a(127, PlayerPacketFactory.INSTANCE),
                t_2.a(-128, SizeSpecFactory.INSTANCE),
                t_2.a(-127, SeatPacketFactory.INSTANCE),
                t_2.a(-126, TablePacketFactory.INSTANCE),
                t_2.a(-87, ProfilePacketFactory.INSTANCE),
                t_2.a(-86, RoomPacketFactory.INSTANCE)
        };
        // The bound 39 must equal entries.length. An entry added past index 38 is never
        // registered, and a shorter array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 39; i++) {
            n_2 entry = entries[i];
            // The id is cast to Number and unboxed. Registration follows array order, not id
            // order.
            register(((Number) entry.c()).intValue(), (l_2) entry.d());
        }
    }
}
