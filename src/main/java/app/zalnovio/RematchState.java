/*
 * Game state for the REMATCH phase: adds the finished round's result text, a session id, round
 * number, each player's answer and a deadline. The deadline is fixed when the object is built, so
 * the countdown starts when this object is created.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

public final class RematchState extends GameStateBase {
    private final String resultText;
    private final long sessionId;
    private final int roundNo;
    private final int timeoutMillis;
    private final Answer whiteAnswer;
    private final Answer blackAnswer;
    private final long expiresAt;

    public RematchState(int matchLength, GameMode gameMode, boolean doublingAllowed, boolean cubeOwned, PlayerState whitePlayer, PlayerState blackPlayer, StackState[] checkers, int pointsWhite, int pointsBlack, int rollCount, int matchPoints, DoublingState doublingState, String resultText, long sessionId, int roundNo, int timeoutMillis, Answer whiteAnswer, Answer blackAnswer) {
        super(matchLength, gameMode, doublingAllowed, cubeOwned, whitePlayer, blackPlayer, checkers, pointsWhite, pointsBlack, rollCount, matchPoints, doublingState, RoundPhase.REMATCH, null);
        Intrinsics.checkNotNullParameter(gameMode, "mode");
        Intrinsics.checkNotNullParameter(whitePlayer, "whitePlayerState");
        Intrinsics.checkNotNullParameter(blackPlayer, "blackPlayerState");
        Intrinsics.checkNotNullParameter(checkers, "checkers");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");
        Intrinsics.checkNotNullParameter(resultText, "resultText");
        Intrinsics.checkNotNullParameter(whiteAnswer, "whiteAnswer");
        Intrinsics.checkNotNullParameter(blackAnswer, "blackAnswer");
        this.resultText = resultText;
        this.sessionId = sessionId;
        this.roundNo = roundNo;
        this.timeoutMillis = timeoutMillis;
        this.whiteAnswer = whiteAnswer;
        this.blackAnswer = blackAnswer;
        // Widened to long before adding; a timeout of 30000 gives a deadline 30 seconds after
        // construction, and a negative one puts it in the past.
        this.expiresAt = System.currentTimeMillis() + ((long) timeoutMillis);
    }
}
