package connection;

import functional.BinaryFunction;

import java.util.ArrayList;
import java.util.List;

import app.ui.state.UnsignedLong;

import kotlin.text.Charsets;

public final class PacketReader {
    private final byte[] data;
    private int position;

    public PacketReader(byte[] data, boolean z) {
        this.data = z ? Inflate.inflate(data) : data;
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
        long j2;
        byte readRawByte = readRawByte();
        boolean testBit = testBit(readRawByte, 6);
        long j3 = readRawByte & 63;
        if (!testBit(readRawByte, 7)) {
            if (testBit) {
                j3 *= -1;
            }
            return j3;
        }
        int i = 0;
        for (int i2 = 1; i2 < 10; i2++) {
            byte next = readRawByte();
            long readRawByte2 = next & 255 & 127;
            j3 += readRawByte2 << ((i * 7) + 6);
            i++;
            if (!testBit(next, 7)) {
                if (!(j3 >= 0)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                if (testBit) {
                    j2 = -1;
                } else {
                    j2 = 1;
                }
                return j2 * j3;
            }
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    private final boolean testBit(byte b, int i) {
        if ((b & (1 << i)) != 0) {
            return true;
        }
        return false;
    }

    public final byte[] readBytes() {
        int readInt = readInt();
        if (readInt >= 0 && readInt <= this.data.length - this.position) {
            byte[] bArr = new byte[readInt];
            System.arraycopy(this.data, this.position, bArr, 0, readInt);
            this.position += readInt;
            return bArr;
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    public final boolean readBoolean() {
        byte b = this.data[this.position];
        this.position++;
        if (b != 0) {
            return true;
        }
        return false;
    }

    public final byte readInt8() {
        return (byte) readVarLong();
    }

    public final int readInt() {
        return (int) readVarLong();
    }

    public final int[] readIntArray() {
        int readInt = readInt();
        if (readInt > this.data.length - this.position) {
            throw new IllegalStateException("Check failed.".toString());
        }
        int[] iArr = new int[readInt];
        for (int i = 0; i < readInt; i++) {
            iArr[i] = readInt();
        }
        return iArr;
    }

    public final List readList(BinaryFunction generator) {
        int readInt = readInt();
        ArrayList arrayList = new ArrayList(Math.min(readInt, this.data.length - this.position));
        for (int i = 0; i < readInt; i++) {
            arrayList.add(generator.invoke((Object) this, (Object) Integer.valueOf(i)));
        }
        return arrayList;
    }

    public final long readLong() {
        return readVarLong();
    }

    public final long readTime() {
        long readLong = readLong();
        if (readLong >= 0) {
            return UnsignedLong.fromRaw(readLong);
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
