package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One die: its value (0 when not rolled) and how many times it can still be used.
 */
public final class Die {
    private final int value;
    private final int usesLeft;

    public Die(int value, int usesLeft) {
        this.value = value;
        this.usesLeft = usesLeft;
    }

    /**
     * Kotlin-style default: bit 2 of the mask leaves usesLeft at 0.
     */
    public Die(int value, int usesLeft, int mask, DefaultConstructorMarker marker) {
        this(value, (mask & 2) != 0 ? 0 : usesLeft);
    }

    public final int getValue() {
        return this.value;
    }

    public final int getUsesLeft() {
        return this.usesLeft;
    }

    public final int getFirst() {
        return this.value;
    }

    public final int getSecond() {
        return this.usesLeft;
    }

    public final boolean isFirstZero() {
        return this.value == 0;
    }

    /**
     * A die with no value is not shown.
     */
    public final boolean isHidden() {
        return this.value == 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Die)) {
            return false;
        }
        Die die = (Die) other;
        return this.value == die.value && this.usesLeft == die.usesLeft;
    }

    public int hashCode() {
        return this.value * 31 + this.usesLeft;
    }

    public String toString() {
        return "Die(value=" + this.value + ", usesLeft=" + this.usesLeft + ')';
    }
}
