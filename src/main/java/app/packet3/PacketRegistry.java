/*
 * Builds a table of 39 packet ids, each between -128 and 127 and none repeated, and pairs each id
 * with a singleton factory. The constructor registers every pair with Registry. Because the class
 * is abstract, this happens when a subclass is constructed, before that subclass's own constructor
 * body runs.
 */
package app.packet3;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import registry.Registry;

public abstract class PacketRegistry extends Registry {
    /**
     * Several factory names differ from the packet they build; for example, id -106 uses
     * AuthPacketFactory, which creates a DoubleCommandPacket. When changing an entry, check the
     * factory's create method rather than its name.
     */
    public PacketRegistry() {
        // Each entry pairs a packet id with the factory that builds that packet from raw bytes.
        Pair[] entries = {
                TuplesKt.to(-124, DetailPacketFactory.INSTANCE),
                TuplesKt.to(-95, RequestPacketFactory.INSTANCE),
                TuplesKt.to(-123, ModePacketFactory.INSTANCE),
                TuplesKt.to(-121, ChoicePacketFactory.INSTANCE),
                TuplesKt.to(-93, OptionPacketFactory.INSTANCE),
                TuplesKt.to(-122, ActionPacketFactory.INSTANCE),
                TuplesKt.to(-118, ToggleControlPacketFactory.INSTANCE),
                TuplesKt.to(-117, SettingsPacketFactory.INSTANCE),
                TuplesKt.to(-98, SyncPacketFactory.INSTANCE),
                TuplesKt.to(-113, CountPacketFactory.INSTANCE),
                TuplesKt.to(-112, StatusPacket2Factory.INSTANCE),
                TuplesKt.to(-111, ConfigPacketFactory.INSTANCE),
                TuplesKt.to(-109, StatusPacketFactory.INSTANCE),
                TuplesKt.to(-108, TogglePacketFactory.INSTANCE),
                TuplesKt.to(-107, Packet107Factory.INSTANCE),
                TuplesKt.to(-106, AuthPacketFactory.INSTANCE),
                TuplesKt.to(-105, EnabledPacketFactory.INSTANCE),
                TuplesKt.to(-104, ClearPacketFactory.INSTANCE),
                TuplesKt.to(-103, CounterPacketFactory.INSTANCE),
                TuplesKt.to(-102, EmptyPacketFactory.INSTANCE),
                TuplesKt.to(-119, UpdatePacketFactory.INSTANCE),
                TuplesKt.to(-110, TextFlagPacketFactory.INSTANCE),
                TuplesKt.to(-120, LevelPacketFactory.INSTANCE),
                TuplesKt.to(-115, RequirementPacketFactory.INSTANCE),
                TuplesKt.to(-114, MoveStatePacketFactory.INSTANCE),
                TuplesKt.to(-99, AccountPacketFactory.INSTANCE),
                TuplesKt.to(-100, NamedPacketFactory.INSTANCE),
                TuplesKt.to(-64, ErrorPacketFactory.INSTANCE),
                TuplesKt.to(-63, ItemListPacketFactory.INSTANCE),
                TuplesKt.to(-62, MappingPacketFactory.INSTANCE),
                TuplesKt.to(-61, ListPacketFactory.INSTANCE),
                TuplesKt.to(2, StatePacketFactory.INSTANCE),
                TuplesKt.to(1, InfoPacketFactory.INSTANCE),
                TuplesKt.to(127, PlayerPacketFactory.INSTANCE),
                TuplesKt.to(-128, SizeSpecFactory.INSTANCE),
                TuplesKt.to(-127, SeatPacketFactory.INSTANCE),
                TuplesKt.to(-126, TablePacketFactory.INSTANCE),
                TuplesKt.to(-87, ProfilePacketFactory.INSTANCE),
                TuplesKt.to(-86, RoomPacketFactory.INSTANCE)
        };
        // The bound 39 is the number of entries written above and is not taken from
        // entries.length. An added entry needs this number raised or it is never registered, and
        // removing one makes entries[38] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 39; i++) {
            Pair entry = entries[i];
            // getFirst returns the boxed Integer made by TuplesKt.to, so it is unboxed through
            // Number; for example, the first entry registers id -124 with
            // DetailPacketFactory.INSTANCE.
            register(((Number) entry.getFirst()).intValue(), (Function1) entry.getSecond());
        }
    }
}
