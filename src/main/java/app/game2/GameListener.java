package app.game2;

import app.zalnovio.DoublingState;
import app.zalnovio.RoundPhase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives every game event. Implementers that want no-op bodies can delegate to
 * GameListenerDefaults.
 */
public interface GameListener {
    void onGameStateChanged(Game game, RoundPhase gameState);
    void onScoreChanged(Game game, int score);
    void onDoublingStateChanged(Game game, DoublingState doublingState);
    void onTurnIndexChanged(Game game, int turnIndex);
    void onPendingChanged(Game game, boolean pending);
    /**
     * isSender is a boxed Boolean and may be null. The default checks only game and emojiTag.
     */
    void onEmojiTagChanged(Game game, Boolean isSender, String emojiTag);
    void onGameStarted(Game game);
    void onCubeChanged(Game game, boolean ownCube, int cubeValue);
    void onTurnChanged(Game game, boolean isActive, int turnCount);
    void onDiceRolled(Game game, boolean isRoll1, int die1, int die2);
    void onMoveMade(Game game, boolean isBlack, int from, int to);
    void onPointsChanged(Game game, int ptsWhite, int ptsBlack);
    void onFlagsChanged(Game game, boolean active1, boolean active2);
    void onGameEnded(Game game);
    /**
     * Each turn-options argument is one of the Turn subclasses built in GameStateMapper.
     */
    void onDoubleOffered(Game game, DoubleOfferTurn doubleResponseOptions);
    void onEmptyTurn(Game game, EmptyTurn turnOptions);
    void onMoveTurn(Game game, MoveTurn turnOptions);
    void onPassTurn(Game game, PassTurn turnOptions);
    void onTurn(Game game, Turn turnOptions);
    /**
     * Static default bodies for each callback. The listener argument is ignored, and each method
     * only rejects null for its non-primitive arguments other than isSender. An empty or zero
     * value passes.
     */
    abstract class GameListenerDefaults {
        public static void onGameStateChanged(GameListener listener, Game game, RoundPhase gameState) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(gameState, "gameState");
        }
        public static void onScoreChanged(GameListener listener, Game game, int score) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onDoublingStateChanged(GameListener listener, Game game, DoublingState doublingState) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(doublingState, "doublingState");
        }
        public static void onTurnIndexChanged(GameListener listener, Game game, int turnIndex) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onPendingChanged(GameListener listener, Game game, boolean pending) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onEmojiTagChanged(GameListener listener, Game game, Boolean isSender, String emojiTag) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(emojiTag, "emojiTag");
        }
        public static void onGameStarted(GameListener listener, Game game) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onCubeChanged(GameListener listener, Game game, boolean ownCube, int cubeValue) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onTurnChanged(GameListener listener, Game game, boolean isActive, int turnCount) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onDiceRolled(GameListener listener, Game game, boolean isRoll1, int die1, int die2) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onMoveMade(GameListener listener, Game game, boolean isBlack, int from, int to) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onPointsChanged(GameListener listener, Game game, int ptsWhite, int ptsBlack) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onFlagsChanged(GameListener listener, Game game, boolean active1, boolean active2) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onGameEnded(GameListener listener, Game game) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onDoubleOffered(GameListener listener, Game game, DoubleOfferTurn doubleResponseOptions) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(doubleResponseOptions, "doubleResponseOptions");
        }
        /**
         * The name passed to the null check is "turnOptions", the interface's parameter name, so a
         * failure names that parameter and not the local one.
         */
        public static void onEmptyTurn(GameListener listener, Game game, EmptyTurn emptyTurnOptions) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(emptyTurnOptions, "turnOptions");
        }
        public static void onMoveTurn(GameListener listener, Game game, MoveTurn moveTurnOptions) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(moveTurnOptions, "turnOptions");
        }
        public static void onPassTurn(GameListener listener, Game game, PassTurn passTurnOptions) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(passTurnOptions, "turnOptions");
        }
        public static void onTurn(GameListener listener, Game game, Turn turn) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(turn, "turnOptions");
        }
    }
}
