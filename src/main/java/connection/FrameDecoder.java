package connection;

import app.connection.VarIntDecoder;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.Queue;

public final class FrameDecoder {
    private int channel;
    private boolean endSeen;
    private int frameEnd;
    private int frameLength;
    private boolean startSeen;
    private int writePos;
    private byte[] buffer = new byte[40960];
    private final Queue frames = new ArrayDeque();
    private final VarIntDecoder scanner = new VarIntDecoder();
    private int skipped = 0;

    private final void reset() {
        this.startSeen = false;
        this.endSeen = false;
        this.writePos = 0;
        this.skipped = 0;
        this.frameLength = 0;
    }

    public final boolean hasFrame() {
        return !this.frames.isEmpty();
    }

    public final Frame nextFrame() {
        Object poll = this.frames.poll();
        Objects.requireNonNull(poll);
        return (Frame) poll;
    }

    /*
     * Reassembles frames laid out as [varint channel][varint length][payload]
     * from chunks of arbitrary size.
     */
    public final void feed(byte[] packet, int i) {
        int i2;
        int i3 = 0;
        while (i3 < i) {
            if (!this.startSeen || !this.endSeen) {
                int i4 = i3;
                while (!this.startSeen && i4 < i) {
                    VarIntDecoder varIntDecoder = this.scanner;
                    int i5 = i4 + 1;
                    boolean feed = varIntDecoder.feed(packet[i4]);
                    this.startSeen = feed;
                    if (feed) {
                        this.channel = (int) this.scanner.getValue();
                        this.scanner.reset();
                    }
                    i4 = i5;
                }
                while (!this.endSeen && i4 < i) {
                    VarIntDecoder varIntDecoder2 = this.scanner;
                    int i6 = i4 + 1;
                    boolean feed2 = varIntDecoder2.feed(packet[i4]);
                    this.endSeen = feed2;
                    if (feed2) {
                        int value = (int) this.scanner.getValue();
                        this.frameLength = value;
                        this.scanner.reset();
                        if (!(value >= 0)) {
                            reset();
                            return;
                        }
                    }
                    i4 = i6;
                }
                int i7 = i4 - i3;
                this.skipped += i7;
                System.arraycopy(packet, i3, this.buffer, this.writePos, i7);
                i3 += i7;
                this.writePos += i7;
            }
            int i8 = i - i3;
            if (this.startSeen && this.endSeen) {
                if (this.frameLength > Integer.MAX_VALUE - this.skipped) {
                    reset();
                    return;
                }
                int i9 = this.skipped + this.frameLength;
                this.frameEnd = i9;
                byte[] bArr = this.buffer;
                int needed = this.writePos + Math.min(i8, i9 - this.writePos);
                if (needed > bArr.length) {
                    int newLength = (int) Math.min((long) i9, Math.max((long) needed, 2L * bArr.length));
                    byte[] bArr2 = new byte[newLength];
                    System.arraycopy(bArr, 0, bArr2, 0, this.writePos);
                    this.buffer = bArr2;
                }
                if ((long) this.writePos + i8 >= this.frameEnd) {
                    byte[] bArr3 = this.buffer;
                    i2 = this.writePos;
                    System.arraycopy(packet, i3, bArr3, i2, this.frameEnd - i2);
                    i3 += this.frameEnd - this.writePos;
                    byte[] bArr4 = new byte[this.frameLength];
                    System.arraycopy(this.buffer, this.skipped, bArr4, 0, this.frameLength);
                    this.frames.offer(new Frame(this.channel, bArr4));
                    reset();
                } else {
                    System.arraycopy(packet, i3, this.buffer, this.writePos, i8);
                    i3 += i8;
                    this.writePos += i8;
                }
            } else {
                byte[] bArr5 = this.buffer;
                i2 = this.writePos;
                System.arraycopy(packet, i3, bArr5, i2, i8);
                i3 += i8;
                this.writePos += i8;
            }
        }
    }
}
