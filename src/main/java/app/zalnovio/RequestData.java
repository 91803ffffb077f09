package app.zalnovio;

/**
 * What a RequestPacket (-95) carries after its game id. Nothing in the tree reads its fields
 * (the packet only tells DisposeHandler that the game is over), so none are kept.
 */
public final class RequestData {
    @Override
    public String toString() {
        return super.toString();
    }
}
