/*
 * Holds two Die values that are never reassigned, and makes a new pair instead of changing one.
 * withDice keeps both faces and replaces only the uses left. Equality and hashing go by both dice,
 * in order, through Die's own equals and hashCode. FACTORY and its Companion alias both hand out
 * the same EMPTY instance.
 */
package dice;

import app.zalnovio.Die;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A pair of dice as one side shows them. The opening roll uses only the first die.
 */
public final class DiceSource {
    /**
     * Both dice are at value 0 with 0 uses left. The single-die constructor fills its second die
     * the same way.
     */
    public static final DiceSource EMPTY = new DiceSource(new Die(0, 0), new Die(0, 0));
    public static final Factory FACTORY = new Factory(null);
    /**
     * Same object as FACTORY.
     */
    public static final Factory Companion = FACTORY;

    private final Die first;
    private final Die second;

    public DiceSource(Die first, Die second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        this.first = first;
        this.second = second;
    }

    /**
     * A single die, as in the opening roll.
     */
    public DiceSource(int value) {
        this(new Die(value, 0), new Die(0, 0));
    }

    public final Die getFirst() {
        return this.first;
    }

    public final Die getSecond() {
        return this.second;
    }

    public final Die getRoll() {
        return this.first;
    }

    /**
     * Index 0 gives the first die. Any other index, negatives and 2 included, gives the second.
     */
    public final Die dieAt(int index) {
        return index == 0 ? this.first : this.second;
    }

    /**
     * The same values with new uses left on each die.
     */
    public final DiceSource withDice(int usesLeft1, int usesLeft2) {
        // For a pair showing 3 and 5, withDice(1, 0) gives Die(3, 1) and Die(5, 0).
        return new DiceSource(new Die(this.first.getValue(), usesLeft1), new Die(this.second.getValue(), usesLeft2));
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiceSource)) {
            return false;
        }
        DiceSource dice = (DiceSource) other;
        return this.first.equals(dice.first) && this.second.equals(dice.second);
    }

    public int hashCode() {
        // Computed as first*31 + second, so it depends on which die is first, as equals does.
        return this.first.hashCode() * 31 + this.second.hashCode();
    }

    public String toString() {
        return "DiceSource(first=" + this.first + ", second=" + this.second + ')';
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker is ignored; FACTORY passes null for it.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final DiceSource getEmpty() {
            return DiceSource.EMPTY;
        }

        public final DiceSource empty() {
            return DiceSource.EMPTY;
        }
    }
}
