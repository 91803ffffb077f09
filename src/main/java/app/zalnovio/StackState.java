package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

/**
 * One board point: the colour of its checkers and how many there are. Immutable; push and pop
 * return the changed copy, which the caller stores back.
 */
public final class StackState {
    private final Color2 color;
    private final int count;

    public StackState(Color2 color, int count) {
        Intrinsics.checkNotNullParameter(color, "color");
        this.color = color;
        this.count = count;
    }

    public final Color2 getColor() {
        return this.color;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isEmpty() {
        return this.count == 0;
    }

    public final StackState push() {
        return new StackState(this.color, this.count + 1);
    }

    /**
     * Popping an empty point throws IllegalStateException.
     */
    public final StackState pop() {
        if (this.count <= 0) {
            throw new IllegalStateException("Check failed.");
        }
        return new StackState(this.color, this.count - 1);
    }

    public final StackState removeTop() {
        return pop();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StackState)) {
            return false;
        }
        StackState stackState = (StackState) other;
        return this.color == stackState.color && this.count == stackState.count;
    }

    public int hashCode() {
        return this.color.hashCode() * 31 + this.count;
    }

    public String toString() {
        return "StackState(color=" + this.color + ", count=" + this.count + ')';
    }
}
