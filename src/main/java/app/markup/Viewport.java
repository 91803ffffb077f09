/*
 * Immutable pair of width and height, which NpLinkItem treats as dp and converts to pixels.
 */
package app.markup;

public final class Viewport {
    private final int height;
    private final int width;

    /**
     * Width comes first, the same order in which NpRequestIo reads and writes the two values.
     */
    public Viewport(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
