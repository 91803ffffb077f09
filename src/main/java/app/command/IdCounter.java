package app.command;

public abstract class IdCounter {
    /**
     * Shared counter. CommandType codes start here and count up, so they begin negative.
     */
    private static int nextId = -1000;

    public static final int getNextId() {
        return nextId;
    }

    public static final void setNextId(int i) {
        nextId = i;
    }
}
