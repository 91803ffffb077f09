/*
 * Game state for the PREROUND phase: it carries only the common fields and fixes the phase tag, so
 * GameStateReader reads nothing past the header for it. The null checks run after the base
 * constructor has stored the values.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

public final class PrerollState extends GameStateBase {
    public PrerollState(int matchLength, GameMode gameMode, boolean doublingAllowed, boolean cubeOwned, PlayerState whitePlayer, PlayerState blackPlayer, StackState[] checkers, int pointsWhite, int pointsBlack, int rollCount, int matchPoints, DoublingState doublingState) {
        super(matchLength, gameMode, doublingAllowed, cubeOwned, whitePlayer, blackPlayer, checkers, pointsWhite, pointsBlack, rollCount, matchPoints, doublingState, RoundPhase.PREROUND, null);
        Intrinsics.checkNotNullParameter(gameMode, "mode");
        Intrinsics.checkNotNullParameter(whitePlayer, "whitePlayerState");
        Intrinsics.checkNotNullParameter(blackPlayer, "blackPlayerState");
        Intrinsics.checkNotNullParameter(checkers, "checkers");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");
    }
}
