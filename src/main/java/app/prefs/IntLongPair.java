/*
 * Immutable ScreenInfo that holds an int count and a long stamp, with equality over both fields.
 */
package app.prefs;

import ui.screen.ScreenInfo;

public final class IntLongPair implements ScreenInfo {
    private final int count;
    private final long stamp;

    public IntLongPair(int count, long stamp) {
        this.count = count;
        this.stamp = stamp;
    }

    public final int getCount() {
        return this.count;
    }

    public final long getStamp() {
        return this.stamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntLongPair) {
            IntLongPair intLongPair = (IntLongPair) obj;
            if (intLongPair.count == this.count && intLongPair.stamp == this.stamp) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: count 2 and stamp 5 give 5 + 62 = 67. The multiplication wraps on int overflow.
        return Long.hashCode(this.stamp) + (this.count * 31);
    }

    @Override
    public String toString() {
        // Returns Object's default identity text, not the fields.
        return super.toString();
    }
}
