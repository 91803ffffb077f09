package registry;

import connection.Packet;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a packet id to the factory that builds that packet from the frame's body.
 */
public abstract class Registry {
    private final Map<Integer, Function1> factories = new HashMap<>();

    // A second factory for the same id replaces the first.
    public final void register(int id, Function1 factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        this.factories.put(id, factory);
    }

    public final boolean contains(int id) {
        return this.factories.containsKey(id);
    }

    /**
     * Builds the packet for the id, or returns null for an id nothing registered.
     */
    public final Packet create(int id, byte[] payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        Function1 factory = this.factories.get(id);
        if (factory == null) {
            return null;
        }
        return (Packet) factory.invoke(payload);
    }
}
