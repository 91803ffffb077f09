/*
 * Holds an immutable pair of an enabled flag and a long value, with updaters that copy only on
 * change, value equality, and a byte form that writes the boolean and then the long.
 * Decoder.fromBytes reads that form back in the same order. toStopRule turns the pair into a
 * Deadline, or into Deadline's none value when disabled.
 */
package app.game;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import connection.PacketReader;
import connection.PacketWriter;

import game.state.Deadline;

public final class AutoCashOut {
    public static final Decoder Companion = new Decoder(null);
    private final boolean enabled;
    private final long value;

    public AutoCashOut(boolean enabled, long value) {
        this.enabled = enabled;
        this.value = value;
    }

    public static final class Decoder {
        public Decoder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Decoder() {
        }

        /**
         * Reads the boolean before the long to match toBytes; reading in any other order would mix
         * up the two fields' bytes.
         */
        public final AutoCashOut fromBytes(byte[] byteArray) {
            Intrinsics.checkNotNullParameter(byteArray, "byteArray");
            PacketReader packetReader = new PacketReader(byteArray, false);
            return new AutoCashOut(packetReader.readBoolean(), packetReader.readLong());
        }
    }

    /**
     * Returns this when the value is unchanged, so callers can tell whether anything changed by
     * comparing references.
     */
    public final AutoCashOut withValue(long value) {
        if (value != this.value) {
            return new AutoCashOut(this.enabled, value);
        }
        return this;
    }

    public final AutoCashOut withEnabled(boolean enabled) {
        if (enabled != this.enabled) {
            return new AutoCashOut(enabled, this.value);
        }
        return this;
    }

    public final long getValue() {
        return this.value;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * A disabled rule gives the none deadline whatever its value, so (false, 200) and (false, 0)
     * produce the same result.
     */
    public final Deadline toStopRule() {
        if (this.enabled) {
            return new Deadline(this.value);
        }
        return Deadline.companion.getNone();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof AutoCashOut)) {
            return false;
        }
        boolean enabled = this.enabled;
        AutoCashOut autoCashOut = (AutoCashOut) obj;
        return enabled == autoCashOut.enabled && this.value == autoCashOut.value;
    }

    /**
     * The write order here is the order that Decoder.fromBytes reads back.
     */
    public final byte[] toBytes() {
        return new PacketWriter(9).writeBoolean(this.enabled).writeLong(this.value).toByteArray();
    }

    public int hashCode() {
        // Mixes both fields as enabled-hash * 31 + value-hash, which keeps it consistent with
        // equals comparing both fields.
        return (Boolean.hashCode(this.enabled) * 31) + Long.hashCode(this.value);
    }
}
