package options;

/**
 * The game options of the post-login state: the two flags the server sends, and a third that the
 * reader sets off.
 */
public final class GameOptions extends Options {
    private final boolean first;
    private final boolean second;
    private final boolean third;

    public GameOptions(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
