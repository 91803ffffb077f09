/*
 * Checks the wire codec both ways: long values written by PacketWriter must match fixed byte
 * sequences and read back through PacketReader and through VarIntDecoder fed one byte at a time.
 * Whole packets encoded by OutboundPacket are then fed to FrameDecoder in three-byte chunks and
 * must come back as the same ids and strings.
 */
package connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.connection.VarIntDecoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The wire codec both directions use: sign-magnitude varints and [id][length][body] frames. */
public class WireCodecTest {
    /**
     * A packet whose body is its two strings, written in order; the test reads them back in that
     * order.
     */
    private static final class TextPacket extends OutboundPacket {
        private final String first;
        private final String second;

        TextPacket(int id, String first, String second) {
            super(id, 8);
            this.first = first;
            this.second = second;
        }

        @Override
        public void writeBody(PacketWriter writer) {
            writer.writeString(first).writeString(second);
        }
    }

    /**
     * Narrows each int to a byte so values from 0x80 up can be written as plain literals.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void signMagnitudeVarintsEncodeDecodeAndFeedByteByByte() {
        long[] values = {0, 5, -5, 64, 100, -43, -90};
        // First byte: bit 7 means more bytes follow, bit 6 is the sign, bits 0–5 the low
        // magnitude. So -90 (26 + 64) gives 0x80|0x40|0x1A = 0xDA, then 0x01; 100 gives 0xA4,
        // 0x01.
        byte[][] encoded = {bytes(0x00), bytes(0x05), bytes(0x45), bytes(0x80, 0x01), bytes(0xA4, 0x01),
                bytes(0x6B), bytes(0xDA, 0x01)};
        for (int i = 0; i < values.length; i++) {
            byte[] written = new PacketWriter(4).writeLong(values[i]).toByteArray();
            assertArrayEquals("value " + values[i], encoded[i], written);
            assertEquals(values[i], new PacketReader(written, false).readLong());
            VarIntDecoder decoder = new VarIntDecoder();
            // Every byte before the last must leave the decoder unfinished, and only the last
            // completes the value.
            for (int j = 0; j < written.length - 1; j++) {
                assertFalse(decoder.feed(written[j]));
            }
            assertTrue(decoder.feed(written[written.length - 1]));
            assertEquals(values[i], decoder.getValue());
        }
    }

    @Test
    public void framesSplitAcrossChunksComeBackWhole() throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            // Ids -96 to -94; second strings of 0, 70 and 140 characters, so some bodies run past
            // 63 bytes.
            stream.write(new TextPacket(-96 + i, "login" + i, "x".repeat(i * 70)).encode());
        }
        byte[] all = stream.toByteArray();
        FrameDecoder decoder = new FrameDecoder();
        List<Frame> frames = new ArrayList<>();
        // Three-byte chunks split ids, lengths and bodies across feeds.
        for (int pos = 0; pos < all.length; pos += 3) {
            byte[] chunk = Arrays.copyOfRange(all, pos, Math.min(all.length, pos + 3));
            decoder.feed(chunk, chunk.length);
            // A chunk can finish one frame and start the next, so every ready frame is drained
            // before feeding on.
            while (decoder.hasFrame()) {
                frames.add(decoder.nextFrame());
            }
        }
        assertEquals(3, frames.size());
        for (int i = 0; i < 3; i++) {
            PacketReader reader = new PacketReader(frames.get(i).getPayload(), false);
            assertEquals(-96 + i, frames.get(i).getId());
            assertEquals("login" + i, reader.readString());
            assertEquals("x".repeat(i * 70), reader.readString());
        }
    }
}
