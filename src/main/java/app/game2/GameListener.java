/*
 * Callback contract for game events. Every method is a default that forwards to a static body in
 * GameListenerDefaults, which does nothing except reject null object arguments. Implementors
 * therefore override only the events they care about, and an override replaces those null checks
 * as well. In the shown code Game delivers onGameStateChanged through its listener set, only when
 * the phase actually changes. onScoreChanged and onTurnChanged each come in two overloads that
 * differ only in their arguments.
 */
package app.game2;

import app.zalnovio.DoublingState;
import app.zalnovio.RoundPhase;
import kotlin.jvm.internal.Intrinsics;

public interface GameListener {
    /**
     * Called by Game.setGameState through GameStateNotifier with the new phase.
     */
    default void onGameStateChanged(Game game, RoundPhase gameState) { GameListenerDefaults.onGameStateChanged(this, game, gameState); }
    /**
     * Single-score overload. The two-score form further down carries both sides' values.
     */
    default void onScoreChanged(Game game, int score) { GameListenerDefaults.onScoreChanged(this, game, score); }
    default void onDoublingStateChanged(Game game, DoublingState doublingState) { GameListenerDefaults.onDoublingStateChanged(this, game, doublingState); }
    default void onTurnIndexChanged(Game game, int turnIndex) { GameListenerDefaults.onTurnIndexChanged(this, game, turnIndex); }
    default void onPendingChanged(Game game, boolean pending) { GameListenerDefaults.onPendingChanged(this, game, pending); }
    /**
     * isSender is a boxed Boolean and is not null-checked by the default, so it may arrive as
     * null. emojiTag is checked.
     */
    default void onEmojiTagChanged(Game game, Boolean isSender, String emojiTag) { GameListenerDefaults.onEmojiTagChanged(this, game, isSender, emojiTag); }
    default void onGameStarted(Game game) { GameListenerDefaults.onGameStarted(this, game); }
    default void onCubeChanged(Game game, boolean ownCube, int cubeValue) { GameListenerDefaults.onCubeChanged(this, game, ownCube, cubeValue); }
    /**
     * Three-argument form that also carries a turn count. The two-argument form below reports only
     * the side that now owns the turn.
     */
    default void onTurnChanged(Game game, boolean isActive, int turnCount) { GameListenerDefaults.onTurnChanged(this, game, isActive, turnCount); }
    /**
     * Both die values arrive together in one call.
     */
    default void onDiceRolled(Game game, boolean isRoll1, int die1, int die2) { GameListenerDefaults.onDiceRolled(this, game, isRoll1, die1, die2); }
    default void onMoveMade(Game game, boolean isBlack, int from, int to) { GameListenerDefaults.onMoveMade(this, game, isBlack, from, to); }
    default void onPointsChanged(Game game, int ptsWhite, int ptsBlack) { GameListenerDefaults.onPointsChanged(this, game, ptsWhite, ptsBlack); }
    default void onFlagsChanged(Game game, boolean active1, boolean active2) { GameListenerDefaults.onFlagsChanged(this, game, active1, active2); }
    default void onGameEnded(Game game) { GameListenerDefaults.onGameEnded(this, game); }
    /**
     * The following callbacks match the Turn kinds GameStateMapper produces, plus onTurn for the
     * base type.
     */
    default void onDoubleOffered(Game game, DoubleOfferTurn doubleResponseOptions) { GameListenerDefaults.onDoubleOffered(this, game, doubleResponseOptions); }
    default void onEmptyTurn(Game game, EmptyTurn turnOptions) { GameListenerDefaults.onEmptyTurn(this, game, turnOptions); }
    default void onMoveTurn(Game game, MoveTurn turnOptions) { GameListenerDefaults.onMoveTurn(this, game, turnOptions); }
    default void onPassTurn(Game game, PassTurn turnOptions) { GameListenerDefaults.onPassTurn(this, game, turnOptions); }
    default void onTurn(Game game, Turn turnOptions) { GameListenerDefaults.onTurn(this, game, turnOptions); }
    /**
     * Turn-owner change: isActive is the side that now owns the turn.
     */
    default void onTurnChanged(Game game, boolean isActive) { GameListenerDefaults.onTurnChanged(this, game, isActive); }
    default void onGameChanged(Game game) { GameListenerDefaults.onGameChanged(this, game); }
    default void onRoundEnded(Game game) { GameListenerDefaults.onRoundEnded(this, game); }
    /**
     * A step took a checker off the board at point into the done stack.
     */
    default void onCheckerGained(Game game, boolean isWhite, int point) { GameListenerDefaults.onCheckerGained(this, game, isWhite, point); }
    /**
     * A step put a checker from the done stack back on the board at point.
     */
    default void onCheckerLost(Game game, boolean isWhite, int point) { GameListenerDefaults.onCheckerLost(this, game, isWhite, point); }
    /**
     * The default checks only game, not the points or the side.
     */
    default void onCheckerMoved(Game game, boolean isWhite, int from, int to) { GameListenerDefaults.onCheckerMoved(this, game, isWhite, from, to); }
    default void onMoveFinished(Game game) { GameListenerDefaults.onMoveFinished(this, game); }
    /**
     * points is the amount just scored and total is the running total, going by the argument
     * names.
     */
    default void onPointsScored(Game game, boolean isMe, int points, int total) { GameListenerDefaults.onPointsScored(this, game, isMe, points, total); }
    default void onBoardCleared(Game game) { GameListenerDefaults.onBoardCleared(this, game); }
    default void onEndCountChanged(Game game) { GameListenerDefaults.onEndCountChanged(this, game); }
    default void onStatusChanged(Game game, boolean isMe, boolean value) { GameListenerDefaults.onStatusChanged(this, game, isMe, value); }
    default void onWatchersCountChanged(Game game, int count) { GameListenerDefaults.onWatchersCountChanged(this, game, count); }
    /**
     * Two-score overload of onScoreChanged. It is distinct from the single-score form, so an
     * implementor must override the one actually delivered.
     */
    default void onScoreChanged(Game game, int myScore, int oppoScore) { GameListenerDefaults.onScoreChanged(this, game, myScore, oppoScore); }
    /**
     * Holds the static default bodies. The listener argument is passed for every event but never
     * used.
     */
    abstract class GameListenerDefaults {
        public static void onGameStateChanged(GameListener listener, Game game, RoundPhase gameState) {
            // Throws when game or gameState is null. The other defaults follow the same pattern
            // for their object arguments.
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
        /**
         * Only game and emojiTag are checked, while the boxed isSender may be null.
         */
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
         * The parameter is named emptyTurnOptions here, but the check reports "turnOptions" so the
         * message matches the interface's parameter name.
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
        /**
         * This check also reports "turnOptions", for the base Turn.
         */
        public static void onTurn(GameListener listener, Game game, Turn turn) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(turn, "turnOptions");
        }
        public static void onTurnChanged(GameListener listener, Game game, boolean isActive) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onGameChanged(GameListener listener, Game game) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onRoundEnded(GameListener listener, Game game) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        /**
         * Primitive arguments such as isWhite and point cannot be null, so only game is checked
         * here and in the handlers that follow.
         */
        public static void onCheckerGained(GameListener listener, Game game, boolean isWhite, int point) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onCheckerLost(GameListener listener, Game game, boolean isWhite, int point) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onCheckerMoved(GameListener listener, Game game, boolean isWhite, int from, int to) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onMoveFinished(GameListener listener, Game game) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onPointsScored(GameListener listener, Game game, boolean isMe, int points, int total) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onBoardCleared(GameListener listener, Game game) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onEndCountChanged(GameListener listener, Game game) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onStatusChanged(GameListener listener, Game game, boolean isMe, boolean value) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        public static void onWatchersCountChanged(GameListener listener, Game game, int count) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
        /**
         * Default for the two-score overload. It checks only game.
         */
        public static void onScoreChanged(GameListener listener, Game game, int myScore, int oppoScore) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
    }
}
