/*
 * Holds the state shared by every game variant, read once from the play state: the two players,
 * the board, the doubling state, the phase and both scores. The constructor requires both sides to
 * account for the same point total and fixes it as totalPoints. validateScores range-checks the
 * scores and board counts against that total, then hands the counts to the subclass's applyScores.
 * Changing the phase notifies every registered GameListener, and subclasses supply the rule set,
 * play and the point sums.
 */
package app.game2;

import android.content.Context;

import app.zalnovio.DoublingState;
import app.zalnovio.GameMode;
import app.zalnovio.PlayingState;
import app.zalnovio.RoundPhase;
import app.zalnovio.ViewElement;
import app.board.moves.GameController;
import app.ui.state.LifecycleObserverSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class Game {
    private final Context context;
    private final long gameId;
    private final LifecycleObserverSet listeners;
    private int turnIndex;
    /**
     * Match length from the state. GameSession.leave compares it between sessions that share a
     * game id.
     */
    private int rules;
    private final GameMode settings;
    private final PlayerState ownState;
    /**
     * Set to the negation of the state's doubling-allowed flag and never changed afterwards.
     */
    private boolean ownsTurn;
    private final PlayerState opponentState;
    private final StackBoard board;
    private final BoardPositions stats;
    private final SlotHolder history;
    private DoublingState doublingState;
    private boolean pending;
    private RoundPhase gameState;
    /**
     * Holds the white side's points, despite the getter name getTargetScore.
     */
    private int targetScore;
    /**
     * Holds the black side's points.
     */
    private int score;
    private String emojiTag;
    private int watchersCount;
    /**
     * The shared total computed in the constructor and fixed for the life of the game.
     */
    private final int totalPoints;

    public Game(Context context, ViewElement playInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(playInfo, "playInfo");
        this.context = context;
        this.gameId = playInfo.getGameId();
        listeners = new LifecycleObserverSet(null, 1, null);
        this.rules = playInfo.getState().getMatchLength();
        this.settings = playInfo.getState().getMode();
        // ownState takes the black player when isCubeOwned is true and the white player otherwise.
        // opponentState takes the other one, so the two never hold the same side.
        this.ownState = new PlayerState(playInfo.getState().isCubeOwned() ? playInfo.getState().getBlackPlayer() : playInfo.getState().getWhitePlayer());
        ownsTurn = !playInfo.getState().isDoublingAllowed();
        this.opponentState = new PlayerState(playInfo.getState().isCubeOwned() ? playInfo.getState().getWhitePlayer() : playInfo.getState().getBlackPlayer());
        this.board = new StackBoard(playInfo.getState().getCheckers());
        this.stats = new BoardPositions(playInfo.getState());
        this.history = new SlotHolder();
        this.doublingState = playInfo.getState().getDoublingState();
        this.gameState = playInfo.getState().getPhase();
        this.targetScore = playInfo.getState().getPointsWhite();
        this.score = playInfo.getState().getPointsBlack();
        this.emojiTag = "";
        // Ready flags are only set in the PLAYING phase with a PlayingState. Otherwise both stay
        // false.
        if (gameState == RoundPhase.PLAYING && playInfo.getState() instanceof PlayingState)
        {
            // Exactly one side is marked ready. opponentState is ready when isCubeOwnerTurn equals
            // isCubeOwned, and ownState is ready when they differ.
            opponentState.setReady(((PlayingState) playInfo.getState()).isCubeOwnerTurn() == playInfo.getState().isCubeOwned());
            ownState.setReady(((PlayingState) playInfo.getState()).isCubeOwnerTurn() != playInfo.getState().isCubeOwned());
        }
        // both sides must account for the same number of points
        int blackPoints = board.countBlackPieces() + score + playInfo.getState().getRollCount();
        int whitePoints = board.countWhitePieces() + targetScore + playInfo.getState().getMatchPoints();
        if (blackPoints != whitePoints)
            throw new IllegalStateException((blackPoints + " " + whitePoints).toString());
        totalPoints = blackPoints;
    }

    public final Context getContext() {
        return this.context;
    }

    public abstract GameController getRuleSet();

    protected abstract void applyScores(int whiteScore, int blackScore);
    public abstract void play();

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    public final RoundPhase getGameState() {
        return gameState;
    }

    /**
     * Listeners are only told about a real change. Setting the current phase again does nothing.
     */
    public final void setGameState(RoundPhase value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (this.gameState != value) {
            this.gameState = value;
            // Each observer is handed to GameStateNotifier, which treats it as a GameListener.
            this.listeners.forEachObserver(new GameStateNotifier());
        }
    }

    public final int getTurnIndex() {
        return this.turnIndex;
    }

    public final void setTurnIndex(int turnIndex) {
        this.turnIndex = turnIndex;
    }

    public abstract int getRoundPoints();

    public abstract int getPointsTotal();

    public final int getTargetScore() {
        return this.targetScore;
    }

    public final void setTargetScore(int targetScore) {
        this.targetScore = targetScore;
    }

    /**
     * Checks in order white score, black score, white pieces and black pieces, each within 0 to
     * totalPoints. The first value out of range throws with that value. Only when all pass are the
     * board counts given to applyScores.
     */
    public final void validateScores() {
        int total = this.totalPoints;
        int target = this.targetScore;
        if (target < 0 || target > total)
            throw new IllegalStateException((Integer.valueOf(target)).toString());
        int score = this.score;
        if (score < 0 || score > total)
            throw new IllegalStateException((Integer.valueOf(score)).toString());
        int whitePoints = board.countWhitePieces();
        int blackPoints = board.countBlackPieces();
        if (whitePoints < 0 || whitePoints > this.totalPoints)
            throw new IllegalStateException((Integer.valueOf(whitePoints)).toString());
        if (blackPoints < 0 || blackPoints > this.totalPoints)
            throw new IllegalStateException((Integer.valueOf(blackPoints)).toString());
        applyScores(whitePoints, blackPoints);
    }

    public final int getScore() {
        return this.score;
    }

    public final int getTotalPoints() {
        return this.totalPoints;
    }

    public final StackBoard getBoard() {
        return this.board;
    }

    public final BoardPositions getStats() {
        return this.stats;
    }

    public final SlotHolder getHistory() {
        return this.history;
    }

    public final DoublingState getDoublingState() {
        return this.doublingState;
    }

    public final void setScore(int i) {
        this.score = i;
    }

    public final void setDoublingState(DoublingState doublingState) {
        Intrinsics.checkNotNullParameter(doublingState, "<set-?>");
        this.doublingState = doublingState;
    }

    public final int getWatchersCount() {
        return this.watchersCount;
    }

    public final void setWatchersCount(int count) {
        this.watchersCount = count;
    }

    public final String getEmojiTag() {
        return this.emojiTag;
    }

    public final void setEmojiTag(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.emojiTag = str;
    }

    /**
     * Adapts a GameListener callback to the Function1 shape the observer set calls. Each observer
     * is cast to GameListener and receives this game and its current phase.
     */
    private final class GameStateNotifier extends Lambda implements Function1 {
        GameStateNotifier() {
            super(1);
        }

        public final void invokeListener(GameListener listener) {
            Intrinsics.checkNotNullParameter(listener, "$this$invoke");
            listener.onGameStateChanged(Game.this, Game.stateOf(Game.this));
        }

        public Object invoke(Object p1) {
            invokeListener((GameListener) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Static read of the phase field, used by GameStateNotifier.
     */
    public static final RoundPhase stateOf(Game game) {
        return game.gameState;
    }

    public final long getGameId() {
        return this.gameId;
    }

    public final LifecycleObserverSet getListeners() {
        return this.listeners;
    }

    public final PlayerState getOpponentState() {
        return this.opponentState;
    }

    public final GameMode getSettings() {
        return this.settings;
    }

    public final PlayerState getOwnState() {
        return this.ownState;
    }

    /**
     * Returns the same object as getSettings.
     */
    public final GameMode getMode() {
        return this.settings;
    }

    /**
     * getPlayer returns opponentState and getOpponent returns ownState, the reverse pairing of
     * getOwnState and getOpponentState. Pick the accessor by the field it returns.
     */
    public final PlayerState getPlayer() {
        return this.opponentState;
    }

    public final PlayerState getOpponent() {
        return this.ownState;
    }

    public final boolean getOwnsTurn() {
        return this.ownsTurn;
    }

    public final int getRules() {
        return this.rules;
    }
}
