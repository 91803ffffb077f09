/*
 * Extends GameStateBase with turn, doubling-offer, board, rolling and timebank fields, and fixes
 * the phase to PLAYING. All values arrive through the constructor and never change. Several
 * getters are aliases for the same field, so callers that use different names read identical data.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

/**
 * A round in play. Besides the shared fields it says whose turn it is (the colour flag compared
 * with isCubeOwned) and which of three exclusive cases holds: a board state (dice rolled, moves
 * to make), a double offer (with its answer flags), or neither (then whether dice are rolling).
 */
public final class PlayingState extends GameStateBase {
    private final boolean cubeOwnerTurn;
    private final boolean doubleOffered;
    private final boolean offerer;
    private final boolean offerRound;
    private final BoardState boardState;
    private final boolean rolling;
    private final Timebank timebank;

    public PlayingState(int matchLength, GameMode mode, boolean doublingAllowed, boolean cubeOwned, PlayerState whitePlayer, PlayerState blackPlayer, StackState[] checkers, int pointsWhite, int pointsBlack, int rollCount, int matchPoints, DoublingState doublingState, boolean cubeOwnerTurn, boolean doubleOffered, boolean offerer, boolean offerRound, BoardState boardState, boolean rolling, Timebank timebank) {
        // The phase is passed as RoundPhase.PLAYING rather than taken from the caller, so a
        // PlayingState can only describe the playing phase.
        super(matchLength, mode, doublingAllowed, cubeOwned, whitePlayer, blackPlayer, checkers, pointsWhite, pointsBlack, rollCount, matchPoints, doublingState, RoundPhase.PLAYING, null);
        // These null checks run only after super returns, so the base constructor sees the
        // arguments first. boardState is not checked and may be null.
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(whitePlayer, "whitePlayer");
        Intrinsics.checkNotNullParameter(blackPlayer, "blackPlayer");
        Intrinsics.checkNotNullParameter(checkers, "checkers");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");
        Intrinsics.checkNotNullParameter(timebank, "timebank");
        this.cubeOwnerTurn = cubeOwnerTurn;
        this.doubleOffered = doubleOffered;
        this.offerer = offerer;
        this.offerRound = offerRound;
        this.boardState = boardState;
        this.rolling = rolling;
        this.timebank = timebank;
    }

    public final boolean isCubeOwnerTurn() {
        return this.cubeOwnerTurn;
    }

    /**
     * isOwnTurn and getTurnPlayer both return cubeOwnerTurn unchanged.
     */
    public final boolean isOwnTurn() {
        return this.cubeOwnerTurn;
    }

    public final boolean getTurnPlayer() {
        return this.cubeOwnerTurn;
    }

    public final boolean isDoubleOffered() {
        return this.doubleOffered;
    }

    public final boolean getDoublingOffered() {
        return this.doubleOffered;
    }

    public final boolean getOfferer() {
        return this.offerer;
    }

    public final boolean getOfferRound() {
        return this.offerRound;
    }

    /**
     * getMoveBoard and getRoll return this same boardState, which is null when the constructor was
     * given null.
     */
    public final BoardState getBoardState() {
        return this.boardState;
    }

    public final BoardState getMoveBoard() {
        return this.boardState;
    }

    public final BoardState getRoll() {
        return this.boardState;
    }

    /**
     * The rolling flag is stored as given; the constructor does not check it against boardState or
     * doubleOffered.
     */
    public final boolean isRolling() {
        return this.rolling;
    }

    /**
     * Never null, because the constructor rejects a null timebank.
     */
    public final Timebank getTimebank() {
        return this.timebank;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
