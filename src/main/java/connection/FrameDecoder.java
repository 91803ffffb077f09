/*
 * Reassembles frames from a byte stream that arrives in chunks of any size, keeping a half-read
 * frame between calls. feed uses one shared VarIntDecoder to scan two varints, the channel and
 * then the payload length. It copies header and body bytes into one growing buffer and queues a
 * Frame once the whole payload is present. reset clears the per-frame state after each frame or on
 * a bad length. Callers feed a chunk, then drain it with hasFrame and nextFrame.
 */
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
    /**
     * Count of header bytes stored at the front of buffer, so the payload starts at
     * buffer[skipped].
     */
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

    /**
     * Throws a NullPointerException when nothing is queued, so check hasFrame first.
     */
    public final Frame nextFrame() {
        Object poll = this.frames.poll();
        Objects.requireNonNull(poll);
        return (Frame) poll;
    }

    /*
     * Reassembles frames laid out as [varint channel][varint length][payload]
     * from chunks of arbitrary size.
     */
    public final void feed(byte[] packet, int length) {
        int offset = 0;
        while (offset < length) {
            // Header parsing resumes where the previous chunk stopped, since the decoder keeps a
            // partial varint between calls.
            if (!this.startSeen || !this.endSeen) {
                int pos = offset;
                while (!this.startSeen && pos < length) {
                    int nextPos = pos + 1;
                    boolean feed = this.scanner.feed(packet[pos]);
                    this.startSeen = feed;
                    if (feed) {
                        this.channel = (int) this.scanner.getValue();
                        this.scanner.reset();
                    }
                    pos = nextPos;
                }
                while (!this.endSeen && pos < length) {
                    int nextPos = pos + 1;
                    boolean feed2 = this.scanner.feed(packet[pos]);
                    this.endSeen = feed2;
                    if (feed2) {
                        int value = (int) this.scanner.getValue();
                        this.frameLength = value;
                        this.scanner.reset();
                        // A negative length abandons the current frame and drops the rest of this
                        // chunk.
                        if (!(value >= 0)) {
                            reset();
                            return;
                        }
                    }
                    pos = nextPos;
                }
                int headerBytes = pos - offset;
                this.skipped += headerBytes;
                System.arraycopy(packet, offset, this.buffer, this.writePos, headerBytes);
                offset += headerBytes;
                this.writePos += headerBytes;
            }
            int remaining = length - offset;
            if (this.startSeen && this.endSeen) {
                // Keeps skipped + frameLength from overflowing int; an oversize length is dropped
                // like a negative one.
                if (this.frameLength > Integer.MAX_VALUE - this.skipped) {
                    reset();
                    return;
                }
                int end = this.skipped + this.frameLength;
                this.frameEnd = end;
                int needed = this.writePos + Math.min(remaining, end - this.writePos);
                if (needed > this.buffer.length) {
                    // Growth doubles the buffer but never past frameEnd, since this frame needs no
                    // more.
                    int newLength = (int) Math.min((long) end, Math.max((long) needed, 2L * this.buffer.length));
                    byte[] newBuffer = new byte[newLength];
                    System.arraycopy(this.buffer, 0, newBuffer, 0, this.writePos);
                    this.buffer = newBuffer;
                }
                // Example: a 2-byte header with length 5 gives frameEnd 7; a 4-byte chunk leaves
                // writePos at 4 and waits, then a 5-byte chunk supplies 3 bytes to finish it, and
                // its last 2 bytes loop round as the next header.
                if ((long) this.writePos + remaining >= this.frameEnd) {
                    System.arraycopy(packet, offset, this.buffer, this.writePos, this.frameEnd - this.writePos);
                    offset += this.frameEnd - this.writePos;
                    byte[] payload = new byte[this.frameLength];
                    System.arraycopy(this.buffer, this.skipped, payload, 0, this.frameLength);
                    this.frames.offer(new Frame(this.channel, payload));
                    reset();
                } else {
                    System.arraycopy(packet, offset, this.buffer, this.writePos, remaining);
                    offset += remaining;
                    this.writePos += remaining;
                }
            } else {
                // Reached only while the header is incomplete, when remaining is 0 and nothing is
                // copied.
                System.arraycopy(packet, offset, this.buffer, this.writePos, remaining);
                offset += remaining;
                this.writePos += remaining;
            }
        }
    }
}
