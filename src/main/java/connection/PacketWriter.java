/*
 * Builds a packet body in a growable buffer, with size marking the used length, and then turns it
 * into bytes to send. The write methods append varints, single bytes and length-prefixed byte
 * arrays or UTF-8 strings. finish or toBytes then writes a header after the body, moves it to the
 * front and resets size so the writer can be reused. Numbers use the sign-magnitude varint format
 * that PacketReader decodes.
 */
package connection;

import functional.Supplier;

import kotlin.text.Charsets;

import java.util.zip.Deflater;

public final class PacketWriter {
    private byte[] buffer;
    private boolean compress;
    private int size;

    public PacketWriter(int capacity) {
        // The two extra bytes keep the buffer non-empty, so doubling in ensureCapacity always
        // grows it, even when capacity is 0.
        this.buffer = new byte[capacity + 2];
    }

    private final PacketWriter writeByte(byte b) {
        ensureCapacity(this.size + 1);
        int index = this.size;
        this.size = index + 1;
        this.buffer[index] = b;
        return this;
    }

    private final void ensureCapacity(int minCapacity) {
        if (minCapacity > this.buffer.length) {
            int length = this.buffer.length;
            while (length < minCapacity) {
                length *= 2;
            }
            byte[] newBuffer = new byte[length];
            System.arraycopy(this.buffer, 0, newBuffer, 0, this.buffer.length);
            this.buffer = newBuffer;
        }
    }

    // Sign-magnitude varint, the counterpart of PacketReader's decoding.
    private final PacketWriter writeVarLong(long value) {
        // Example: -69 becomes magnitude 69, with low bits 5 and rest 1; the first byte is 5 | 64
        // | 128 = 0xC5, then 1 is written as 0x01 with no continuation bit.
        boolean negative;
        long signBit;
        if (value < 0) {
            negative = true;
        } else {
            negative = false;
        }
        if (negative) {
            value *= -1;
        }
        long lowBits = value & 63;
        long rest = value >> 6;
        if (negative) {
            signBit = 64;
        } else {
            signBit = 0;
        }
        long bits = lowBits | signBit;
        // Magnitudes under 64 fit in a single byte holding the sign and the low bits.
        if (rest > 0) {
            writeByte((byte) (bits | 128));
            while (true) {
                bits = rest & 127;
                rest >>= 7;
                if (rest <= 0) {
                    break;
                }
                writeByte((byte) (bits | 128));
            }
        }
        writeByte((byte) bits);
        return this;
    }

    // Layout: 7 zero bytes, a 2-byte big-endian body length, then the body.
    public final byte[] toBytes() {
        int bodyLength = this.size;
        writeByte((byte) ((65280 & bodyLength) >> 8));
        writeByte((byte) (bodyLength & 255));
        byte[] result = new byte[this.size + 7];
        // The two length bytes just written go to index 7, and the body follows them.
        System.arraycopy(this.buffer, bodyLength, result, 7, this.size - bodyLength);
        System.arraycopy(this.buffer, 0, result, (this.size - bodyLength) + 7, bodyLength);
        this.size = 0;
        return result;
    }

    // Appends the id and body length as varints, then moves that header in front of the body.
    public final byte[] finish(int id) {
        // When compress is set, the body is raw-deflated in place and size becomes the compressed
        // length.
        if (this.compress) {
            Deflater deflater = new Deflater(-1, true);
            deflater.setInput(this.buffer, 0, this.size);
            deflater.finish();
            this.size = deflater.deflate(this.buffer);
            deflater.end();
        }
        int bodyLength = this.size;
        writeVarLong(id);
        writeVarLong(bodyLength);
        byte[] result = new byte[this.size];
        // The header was written after the body, so these copies swap the two: header first, then
        // body.
        System.arraycopy(this.buffer, bodyLength, result, 0, this.size - bodyLength);
        System.arraycopy(this.buffer, 0, result, this.size - bodyLength, bodyLength);
        this.size = 0;
        return result;
    }

    /**
     * Copies the body written so far, with no header, and leaves size unchanged.
     */
    public final byte[] toByteArray() {
        byte[] copy = new byte[this.size];
        System.arraycopy(this.buffer, 0, copy, 0, this.size);
        return copy;
    }

    public final PacketWriter writeBytes(byte[] value) {
        int length = value.length;
        writeVarLong(length);
        ensureCapacity(this.size + length);
        System.arraycopy(value, 0, this.buffer, this.size, length);
        this.size += length;
        return this;
    }

    public final PacketWriter writeBoolean(boolean value) {
        writeByte(value ? (byte) 1 : (byte) 0);
        return this;
    }

    public final PacketWriter writeBooleanIf(boolean value, Supplier predicate) {
        // The supplier must yield a Boolean; the flag is written only when that value is true.
        if (((Boolean) predicate.get()).booleanValue()) {
            return writeBoolean(value);
        }
        return this;
    }

    public final PacketWriter writeVarByte(byte value) {
        return writeVarLong(value);
    }

    public final PacketWriter writeVarInt(int value) {
        return writeVarLong(value);
    }

    public final PacketWriter writeLong(long value) {
        return writeVarLong(value);
    }

    public final PacketWriter writeString(String value) {
        byte[] bytes = value.getBytes(Charsets.UTF_8);
        return writeBytes(bytes);
    }
}
