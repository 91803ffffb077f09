/*
 * Pairs a frame's channel number, which FrameDecoder stores as the id, with its payload bytes;
 * getPayload returns the stored array itself.
 */
package connection;

public final class Frame {
    private final int id;
    private final byte[] payload;

    public Frame(int id, byte[] payload) {
        this.id = id;
        this.payload = payload;
    }

    public final int getId() {
        return this.id;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }
}
