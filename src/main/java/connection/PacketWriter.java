package connection;

import functional.Supplier;

import kotlin.text.Charsets;

import java.util.zip.Deflater;

public final class PacketWriter {
    private byte[] buffer;
    private boolean compress;
    private int size;

    public PacketWriter(int i) {
        this.buffer = new byte[i + 2];
    }

    private final PacketWriter writeByte(byte b) {
        ensureCapacity(this.size + 1);
        byte[] bArr = this.buffer;
        int i = this.size;
        this.size = i + 1;
        bArr[i] = b;
        return this;
    }

    private final void ensureCapacity(int i) {
        byte[] bArr = this.buffer;
        if (i > bArr.length) {
            int length = bArr.length;
            while (length < i) {
                length *= 2;
            }
            byte[] bArr2 = new byte[length];
            byte[] bArr3 = this.buffer;
            System.arraycopy(bArr3, 0, bArr2, 0, bArr3.length);
            this.buffer = bArr2;
        }
    }

    // Sign-magnitude varint, the counterpart of PacketReader's decoding.
    private final PacketWriter writeVarLong(long j) {
        boolean z;
        long j2;
        if (j < 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            j *= -1;
        }
        long j3 = j & 63;
        long j4 = j >> 6;
        if (z) {
            j2 = 64;
        } else {
            j2 = 0;
        }
        long j5 = j3 | j2;
        if (j4 > 0) {
            writeByte((byte) (j5 | 128));
            while (true) {
                j5 = j4 & 127;
                j4 >>= 7;
                if (j4 <= 0) {
                    break;
                }
                writeByte((byte) (j5 | 128));
            }
        }
        writeByte((byte) j5);
        return this;
    }

    // Layout: 7 zero bytes, a 2-byte big-endian body length, then the body.
    public final byte[] toBytes() {
        int i = this.size;
        writeByte((byte) ((65280 & i) >> 8));
        writeByte((byte) (i & 255));
        int i2 = this.size;
        byte[] bArr = new byte[i2 + 7];
        System.arraycopy(this.buffer, i, bArr, 7, i2 - i);
        System.arraycopy(this.buffer, 0, bArr, (i2 - i) + 7, i);
        this.size = 0;
        return bArr;
    }

    // Appends the id and body length as varints, then moves that header in front of the body.
    public final byte[] finish(int i) {
        if (this.compress) {
            Deflater deflater = new Deflater(-1, true);
            deflater.setInput(this.buffer, 0, this.size);
            deflater.finish();
            this.size = deflater.deflate(this.buffer);
            deflater.end();
        }
        int i2 = this.size;
        writeVarLong(i);
        writeVarLong(i2);
        int i3 = this.size;
        byte[] bArr = new byte[i3];
        System.arraycopy(this.buffer, i2, bArr, 0, i3 - i2);
        System.arraycopy(this.buffer, 0, bArr, i3 - i2, i2);
        this.size = 0;
        return bArr;
    }

    public final byte[] toByteArray() {
        byte[] bArr = this.buffer;
        int i = this.size;
        byte[] copy = new byte[i];
        System.arraycopy(bArr, 0, copy, 0, i);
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

    public final PacketWriter writeBoolean(boolean z) {
        writeByte(z ? (byte) 1 : (byte) 0);
        return this;
    }

    public final PacketWriter writeBooleanIf(boolean z, Supplier predicate) {
        if (((Boolean) predicate.get()).booleanValue()) {
            return writeBoolean(z);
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
