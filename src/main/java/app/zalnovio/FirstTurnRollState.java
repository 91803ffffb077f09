/*
 * Carries the board snapshot for the first-turn roll phase: all shared fields go to GameStateBase
 * with the phase fixed to RoundPhase.FIRST_TURN_ROLL, and it adds a count of rolls left and a roll
 * limit.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

public final class FirstTurnRollState extends GameStateBase {
    private final int rollsLeft;
    private final int maxRolls;

    public FirstTurnRollState(int boardStyle, GameMode mode, boolean canRoll, boolean canDouble, PlayerState whitePlayerState, PlayerState blackPlayerState, StackState[] checkers, int whitePoints, int blackPoints, int diceValue, int diceCount, DoublingState doublingState, int rollsLeft, int maxRolls) {
        super(boardStyle, mode, canRoll, canDouble, whitePlayerState, blackPlayerState, checkers, whitePoints, blackPoints, diceValue, diceCount, doublingState, RoundPhase.FIRST_TURN_ROLL, null);
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(whitePlayerState, "whitePlayerState");
        Intrinsics.checkNotNullParameter(blackPlayerState, "blackPlayerState");
        Intrinsics.checkNotNullParameter(checkers, "checkers");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");
        // Neither count is range-checked, so rollsLeft may exceed maxRolls or be negative if the
        // caller passes such values.
        this.rollsLeft = rollsLeft;
        this.maxRolls = maxRolls;
    }

    public final int getMaxRolls() {
        return this.maxRolls;
    }

    public final int getRollsLeft() {
        return this.rollsLeft;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
