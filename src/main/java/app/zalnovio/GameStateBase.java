/*
 * Common base for every round-phase state: holds the match settings, both players, the board
 * points, scores, roll count, doubling state and the phase tag. Subclasses pass their own fixed
 * phase through the public constructor, which forwards to the private one; the marker argument
 * only makes the two signatures differ and is ignored. No field is checked for null here, since
 * the subclasses run their checks after this constructor returns. Every field is final, so a
 * changed game needs a new object.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GameStateBase {
    private final GameMode mode;
    private final PlayerState whitePlayer;
    private final PlayerState blackPlayer;
    private final StackState[] checkers;
    private final int pointsWhite;
    private final int pointsBlack;
    private final int matchPoints;
    private final DoublingState doublingState;
    private final RoundPhase phase;
    private final int matchLength;
    private final int rollCount;
    private final boolean doublingAllowed;
    /**
     * Holds true without any wire field when doubling is not allowed; see GameStateReader.
     */
    private final boolean cubeOwned;

    public GameStateBase(int matchLength, GameMode gameMode, boolean doublingAllowed, boolean cubeOwned, PlayerState whitePlayer, PlayerState blackPlayer, StackState[] checkers, int pointsWhite, int pointsBlack, int rollCount, int matchPoints, DoublingState doublingState, RoundPhase roundPhase, DefaultConstructorMarker defaultConstructorMarker) {
        this(matchLength, gameMode, doublingAllowed, cubeOwned, whitePlayer, blackPlayer, checkers, pointsWhite, pointsBlack, rollCount, matchPoints, doublingState, roundPhase);
    }

    public final PlayerState getBlackPlayer() {
        return this.blackPlayer;
    }

    public final int getPointsBlack() {
        return this.pointsBlack;
    }

    public final int getRollCount() {
        return this.rollCount;
    }

    /**
     * Returns the stored array itself, not a copy; writing into it changes this state.
     */
    public final StackState[] getCheckers() {
        return this.checkers;
    }

    public final DoublingState getDoublingState() {
        return this.doublingState;
    }

    public final RoundPhase getPhase() {
        return this.phase;
    }

    public final GameMode getMode() {
        return this.mode;
    }

    public final int getMatchLength() {
        return this.matchLength;
    }

    public final PlayerState getWhitePlayer() {
        return this.whitePlayer;
    }

    public final int getPointsWhite() {
        return this.pointsWhite;
    }

    public final int getMatchPoints() {
        return this.matchPoints;
    }

    public final boolean isDoublingAllowed() {
        return this.doublingAllowed;
    }

    public final boolean isCubeOwned() {
        return this.cubeOwned;
    }

    private GameStateBase(int matchLength, GameMode gameMode, boolean doublingAllowed, boolean cubeOwned, PlayerState whitePlayer, PlayerState blackPlayer, StackState[] checkers, int pointsWhite, int pointsBlack, int rollCount, int matchPoints, DoublingState doublingState, RoundPhase roundPhase) {
        this.matchLength = matchLength;
        this.mode = gameMode;
        this.doublingAllowed = doublingAllowed;
        this.cubeOwned = cubeOwned;
        this.whitePlayer = whitePlayer;
        this.blackPlayer = blackPlayer;
        this.checkers = checkers;
        this.pointsWhite = pointsWhite;
        this.pointsBlack = pointsBlack;
        this.rollCount = rollCount;
        this.matchPoints = matchPoints;
        this.doublingState = doublingState;
        // The phase comes from the subclass rather than the stream, so the object's type and its
        // phase tag cannot disagree.
        this.phase = roundPhase;
    }
}
