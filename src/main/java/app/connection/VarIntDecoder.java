package app.connection;

/**
 * Decodes one sign-magnitude varint a byte at a time, the same form PacketReader reads: the first
 * byte carries a continuation bit (7), a sign bit (6) and the low 6 value bits; each following
 * byte carries 7 more value bits, least significant first.
 */
public final class VarIntDecoder {
    private long value;
    private boolean negative;
    private int count;

    /**
     * Returns true once the byte ends the number; getValue then holds it until reset.
     */
    public final boolean feed(byte b) {
        if (this.count == 0) {
            this.negative = (b & 64) != 0;
            this.value = b & 63;
        } else {
            this.value += ((long) (b & 127)) << (((this.count - 1) * 7) + 6);
        }
        this.count++;
        if ((b & 128) != 0 && this.count < 10) {
            return false;
        }
        if (this.negative) {
            this.value = -this.value;
        }
        return true;
    }

    public final long getValue() {
        return this.value;
    }

    public final void reset() {
        this.value = 0;
        this.negative = false;
        this.count = 0;
    }
}
