/*
 * Base for every turn kind. It wraps a Timebank and exposes its start and end times and seconds.
 * It also keeps one shared EmptyTurn built with a zeroed time bank, returned by getEmpty, empty
 * and Companion.getEmpty, so all three give the same instance.
 */
package app.game2;

import app.zalnovio.Timebank;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Turn {
    private final Timebank timebank;
    /**
     * Companion is initialised before EMPTY. Its getEmpty only reads EMPTY when called, so the
     * initialisation order does not matter.
     */
    public static final Turn.TurnCompanion Companion = new Turn.TurnCompanion(null);
    /**
     * Shared instance, so every state mapped to the empty turn receives this same object.
     */
    private static final EmptyTurn EMPTY = new EmptyTurn(new Timebank(0L, 0L, 0, 0));

    /**
     * Public entry for subclasses. The marker is ignored and the subclasses pass null.
     */
    public Turn(Timebank timebank, DefaultConstructorMarker marker) {
        this(timebank);
    }

    public static final EmptyTurn getEmpty() {
        return Turn.EMPTY;
    }

    public static final EmptyTurn empty() {
        return Turn.EMPTY;
    }

    private Turn(Timebank timebank) {
        this.timebank = timebank;
    }

    /**
     * These getters read straight from the time bank given at construction.
     */
    public final long getEndTime() {
        return this.timebank.getEndTime();
    }

    public final int getTimebankSeconds() {
        return this.timebank.getTimebankSeconds();
    }

    public final int getTimebankSecondsLeft() {
        return this.timebank.getTimebankSecondsLeft();
    }

    public final long getStartTime() {
        return this.timebank.getStartTime();
    }

    public final Timebank getTimebank() {
        return this.timebank;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static final class TurnCompanion {
        private TurnCompanion() {
        }

        public TurnCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Delegates to the static getEmpty and returns the same shared EMPTY instance.
         */
        public final EmptyTurn getEmpty() {
            return Turn.getEmpty();
        }
    }
}
