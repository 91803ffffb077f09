/*
 * Decodes a full game state from a packet into the subclass matching the round phase. The common
 * header comes first in a fixed order: match length, game kind with its mode data, doubling flags,
 * white then black player, 24 board points, scores, roll count, match points and doubling state;
 * then the phase tag picks which extra fields follow. Every read consumes stream bytes, so
 * reordering any statement misaligns all later fields.
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class GameStateReader {
    public static final GameStateBase readGameState(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        int matchLength = packetReader.readInt();
        GameKind modeKind = GameKindReader.readGameKind(packetReader);
        GameMode mode;
        switch (modeKind) {
            case CASH_GAME:
                mode = ModeReader.readCashGame(packetReader);
                break;
            case MATCH:
                mode = ModeReader.readMatch(packetReader);
                break;
            case TOURNAMENT:
                mode = ModeReader.readTournament(packetReader);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        boolean doublingAllowed = packetReader.readBoolean();
        // The cube-owned flag is only on the wire when doubling is allowed; otherwise nothing is
        // read and it defaults to true.
        boolean isCubeOwned = doublingAllowed ? packetReader.readBoolean() : true;
        PlayerState whitePlayer = PlayerStateReader.readPlayerState(packetReader, true);
        PlayerState blackPlayer = PlayerStateReader.readPlayerState(packetReader, false);
        // Exactly 24 points are read, one signed int each, in board order.
        StackState[] checkers = new StackState[24];
        for (int i = 0; i < 24; i++) {
            checkers[i] = CheckerReader.readChecker(packetReader);
        }
        int pointsWhite = packetReader.readInt();
        int pointsBlack = packetReader.readInt();
        int rollCount = packetReader.readInt();
        int matchPoints = packetReader.readInt();
        DoublingState doublingState = readDoublingState(packetReader);
        switch (PhaseReader.readPhase(packetReader)) {
            case PLAYING:
                // This flag is also passed on as the move-tree flag to readBoardState.
                boolean actionReceived = packetReader.readBoolean();
                BoardState boardState = null;
                boolean showResult = false;
                boolean resultAccepted = false;
                boolean playerWon = false;
                boolean canResumeGame = false;
                // Three exclusive layouts follow: a board, a result, or a resume flag; a result
                // holds an accepted flag and, only when that is false, a win flag.
                if (packetReader.readBoolean()) {
                    boardState = BoardStateReader.readBoardState(packetReader, actionReceived, false);
                } else if (packetReader.readBoolean()) {
                    showResult = true;
                    if (packetReader.readBoolean()) {
                        resultAccepted = true;
                    } else {
                        playerWon = packetReader.readBoolean();
                    }
                } else {
                    canResumeGame = packetReader.readBoolean();
                }
                // The timebank is read after whichever branch ran, so it is the last field of
                // every playing state.
                return new PlayingState(matchLength, mode, doublingAllowed, isCubeOwned, whitePlayer, blackPlayer, checkers, pointsWhite, pointsBlack, rollCount, matchPoints, doublingState, actionReceived, showResult, resultAccepted, playerWon, boardState, canResumeGame, TimebankReader.readTimebank(packetReader));
            case PREROUND:
                return new PrerollState(matchLength, mode, doublingAllowed, isCubeOwned, whitePlayer, blackPlayer, checkers, pointsWhite, pointsBlack, rollCount, matchPoints, doublingState);
            case FIRST_TURN_ROLL:
                // Java evaluates arguments left to right, so the first int read becomes the first
                // of the two constructor values.
                return new FirstTurnRollState(matchLength, mode, doublingAllowed, isCubeOwned, whitePlayer, blackPlayer, checkers, pointsWhite, pointsBlack, rollCount, matchPoints, doublingState, packetReader.readInt(), packetReader.readInt());
            case END_ROUND:
                String resultText = packetReader.readString();
                boolean isMatchEnded = packetReader.readBoolean();
                GameVariant result = GameModeReader.readGameVariant(packetReader);
                return new EndRoundState(matchLength, mode, doublingAllowed, isCubeOwned, whitePlayer, blackPlayer, checkers, pointsWhite, pointsBlack, rollCount, matchPoints, doublingState, isMatchEnded, resultText, result);
            case REMATCH:
                String resultText2 = packetReader.readString();
                long sessionId = packetReader.readLong();
                int roundNo = packetReader.readInt();
                int remainingMillis = packetReader.readInt();
                // Answers are read in argument order, white's first and black's second; the
                // remaining-time int becomes the state's timeout.
                return new RematchState(matchLength, mode, doublingAllowed, isCubeOwned, whitePlayer, blackPlayer, checkers, pointsWhite, pointsBlack, rollCount, matchPoints, doublingState, resultText2, sessionId, roundNo, remainingMillis, BoardStateReader.readAnswer(packetReader), BoardStateReader.readAnswer(packetReader));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Layout: level, used flag, then two strings (reason, then link) only when the doubler is
     * unused, then a presence flag and, if set, a boolean; without it the last value is null.
     */
    public static final DoublingState readDoublingState(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        int currentDoublingLevel = packetReader.readInt();
        boolean isDoublerUsed = packetReader.readBoolean();
        // A used doubler sends no strings, and both fields become empty.
        String disableReason = isDoublerUsed ? "" : packetReader.readString();
        String disableHintLink = !isDoublerUsed ? packetReader.readString() : "";
        return new DoublingState(currentDoublingLevel, isDoublerUsed, disableReason, disableHintLink, packetReader.readBoolean() ? Boolean.valueOf(packetReader.readBoolean()) : (Boolean) null);
    }
}
