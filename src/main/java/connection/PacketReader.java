/*
 * Reads values in order from one packet body by moving a single position forward through data;
 * decompression, when requested, happens once in the constructor. Every numeric read, including
 * lengths and counts, goes through readVarLong, so values must be read in the same order
 * PacketWriter wrote them.
 */
package connection;

import functional.BinaryFunction;

import java.util.ArrayList;
import java.util.List;

import app.ui.state.UnsignedLong;

import kotlin.text.Charsets;

public final class PacketReader {
    private final byte[] data;
    private int position;

    public PacketReader(byte[] data, boolean compressed) {
        this.data = compressed ? Inflate.inflate(data) : data;
    }

    private final byte readRawByte() {
        byte b = this.data[this.position];
        this.position++;
        return b;
    }

    /*
     * Sign-magnitude varint: the first byte carries a continuation bit (7), a sign bit (6)
     * and the low 6 value bits; each following byte carries 7 more value bits.
     */
    private final long readVarLong() {
        // Example: bytes 0xC5 0x01 have continuation and sign set with low bits 5; the next byte
        // adds 1 shifted left by 6, which is 64, so the result is -69.
        long sign;
        byte first = readRawByte();
        boolean negative = testBit(first, 6);
        long value = first & 63;
        if (!testBit(first, 7)) {
            if (negative) {
                value *= -1;
            }
            return value;
        }
        int i = 0;
        // At most nine bytes follow the first one; if the ninth still has its continuation bit
        // set, the read is rejected.
        for (int i2 = 1; i2 < 10; i2++) {
            byte next = readRawByte();
            long bits = next & 255 & 127;
            value += bits << ((i * 7) + 6);
            i++;
            if (!testBit(next, 7)) {
                // A negative sum means the shifted bits reached the top bit, so the value is
                // rejected.
                if (!(value >= 0)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                if (negative) {
                    sign = -1;
                } else {
                    sign = 1;
                }
                return sign * value;
            }
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    private final boolean testBit(byte b, int bit) {
        if ((b & (1 << bit)) != 0) {
            return true;
        }
        return false;
    }

    public final byte[] readBytes() {
        int length = readInt();
        // The length must fit in the bytes left, so a bad length fails before anything is
        // allocated.
        if (length >= 0 && length <= this.data.length - this.position) {
            byte[] bytes = new byte[length];
            System.arraycopy(this.data, this.position, bytes, 0, length);
            this.position += length;
            return bytes;
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    public final boolean readBoolean() {
        byte b = this.data[this.position];
        this.position++;
        // This is a raw byte, not a varint, and any nonzero value reads as true.
        if (b != 0) {
            return true;
        }
        return false;
    }

    public final byte readInt8() {
        // Reads a full varint and keeps only its low 8 bits.
        return (byte) readVarLong();
    }

    public final int readInt() {
        return (int) readVarLong();
    }

    public final int[] readIntArray() {
        int length = readInt();
        // Each int takes at least one byte, so a count larger than the bytes left cannot be valid.
        if (length > this.data.length - this.position) {
            throw new IllegalStateException("Check failed.".toString());
        }
        int[] values = new int[length];
        for (int i = 0; i < length; i++) {
            values[i] = readInt();
        }
        return values;
    }

    public final List readList(BinaryFunction generator) {
        int count = readInt();
        // The initial capacity is capped at the bytes left, so a huge count does not allocate up
        // front; generator receives this reader and the element index.
        ArrayList arrayList = new ArrayList(Math.min(count, this.data.length - this.position));
        for (int i = 0; i < count; i++) {
            arrayList.add(generator.invoke((Object) this, (Object) Integer.valueOf(i)));
        }
        return arrayList;
    }

    public final long readLong() {
        return readVarLong();
    }

    public final long readTime() {
        long raw = readLong();
        // Negative values are rejected before UnsignedLong.fromRaw sees them.
        if (raw >= 0) {
            return UnsignedLong.fromRaw(raw);
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    public final String readString() {
        return new String(readBytes(), Charsets.UTF_8);
    }

    public PacketReader() {
        this(new byte[0], false);
    }

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }
}
