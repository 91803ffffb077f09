/*
 * Stands in for: the game server's side of the wire codec (the app's connection/PacketWriter,
 * PacketReader and FrameDecoder). A frame is [svarint id][svarint body length][body]; an svarint is
 * a sign-magnitude varint (first byte: bit 7 more, bit 6 sign, bits 0-5 the low 6 bits; each
 * further byte 7 more bits, least significant first). Strings are svarint length + UTF-8; a bool is
 * one byte. Written apart from the app so the stand-in does not depend on src/main.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

final class Wire {
    private Wire() {
    }

    /** Builds one frame's body. */
    static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Writer varLong(long value) {
            boolean negative = value < 0;
            long v = negative ? -value : value;
            int first = (int) (v & 63) | (negative ? 64 : 0);
            v >>= 6;
            if (v > 0) {
                out.write(first | 128);
                while (true) {
                    int next = (int) (v & 127);
                    v >>= 7;
                    if (v > 0) {
                        out.write(next | 128);
                    } else {
                        out.write(next);
                        break;
                    }
                }
            } else {
                out.write(first);
            }
            return this;
        }

        Writer bool(boolean value) {
            out.write(value ? 1 : 0);
            return this;
        }

        Writer string(String value) {
            return bytes(value.getBytes(StandardCharsets.UTF_8));
        }

        Writer bytes(byte[] value) {
            varLong(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        byte[] body() {
            return out.toByteArray();
        }

        /** The frame: id, body length, body. */
        byte[] frame(int id) {
            byte[] body = body();
            Writer header = new Writer().varLong(id).varLong(body.length);
            header.out.write(body, 0, body.length);
            return header.out.toByteArray();
        }
    }

    /** Reads the fields of one frame's body. */
    static final class Reader {
        private final byte[] data;
        private int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        long varLong() {
            int first = data[pos++] & 255;
            boolean negative = (first & 64) != 0;
            long value = first & 63;
            int shift = 6;
            int b = first;
            while ((b & 128) != 0) {
                b = data[pos++] & 255;
                value += ((long) (b & 127)) << shift;
                shift += 7;
            }
            return negative ? -value : value;
        }

        boolean bool() {
            return data[pos++] != 0;
        }

        String string() {
            int length = (int) varLong();
            String s = new String(data, pos, length, StandardCharsets.UTF_8);
            pos += length;
            return s;
        }
    }

    /** One received frame. */
    static final class Frame {
        final int id;
        final byte[] body;

        Frame(int id, byte[] body) {
            this.id = id;
            this.body = body;
        }
    }

    /** Reads the next frame from the stream, or returns null at its end. */
    static Frame readFrame(InputStream in) throws IOException {
        Long id = readVarLong(in);
        if (id == null) {
            return null;
        }
        Long length = readVarLong(in);
        if (length == null || length < 0) {
            return null;
        }
        byte[] body = in.readNBytes((int) (long) length);
        if (body.length < length) {
            return null;
        }
        return new Frame((int) (long) id, body);
    }

    private static Long readVarLong(InputStream in) throws IOException {
        int first = in.read();
        if (first < 0) {
            return null;
        }
        boolean negative = (first & 64) != 0;
        long value = first & 63;
        int shift = 6;
        int b = first;
        while ((b & 128) != 0) {
            b = in.read();
            if (b < 0) {
                return null;
            }
            value += ((long) (b & 127)) << shift;
            shift += 7;
        }
        return negative ? -value : value;
    }

    /** Raw DEFLATE (no zlib header), the form of the compressed packets -61 and -96. */
    static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            out.write(buffer, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }
}
