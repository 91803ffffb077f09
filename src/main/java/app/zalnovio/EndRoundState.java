/*
 * Carries the board snapshot for the end of a round: it passes all shared board, dice, player and
 * doubling fields to GameStateBase with the phase fixed to RoundPhase.END_ROUND, and adds a
 * final-round flag, a text to show and a GameVariant result.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

public final class EndRoundState extends GameStateBase {
    private final boolean isFinal;
    private final String endRoundText;
    private final GameVariant result;

    public EndRoundState(int boardStyle, GameMode mode, boolean canRoll, boolean canDouble, PlayerState whitePlayerState, PlayerState blackPlayerState, StackState[] checkers, int whitePoints, int blackPoints, int diceValue, int diceCount, DoublingState doublingState, boolean isFinal, String endRoundText, GameVariant result) {
        // The phase is not a parameter, so every instance reports END_ROUND; Java runs this super
        // call before the null checks below, and a null argument then makes the matching check
        // throw with the parameter name.
        super(boardStyle, mode, canRoll, canDouble, whitePlayerState, blackPlayerState, checkers, whitePoints, blackPoints, diceValue, diceCount, doublingState, RoundPhase.END_ROUND, null);
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(whitePlayerState, "whitePlayerState");
        Intrinsics.checkNotNullParameter(blackPlayerState, "blackPlayerState");
        Intrinsics.checkNotNullParameter(checkers, "checkers");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");
        Intrinsics.checkNotNullParameter(endRoundText, "endRoundText");
        Intrinsics.checkNotNullParameter(result, "result");
        this.isFinal = isFinal;
        this.endRoundText = endRoundText;
        this.result = result;
    }

    public final String getEndRoundText() {
        return this.endRoundText;
    }

    public final GameVariant getResult() {
        return this.result;
    }

    public final boolean isFinal() {
        return this.isFinal;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
