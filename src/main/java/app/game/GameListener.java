/*
 * Defines the callbacks that a Game observer can receive. Each defaults to a no-op that only
 * null-checks its object arguments other than the listener, through the nested
 * GameListenerDefaults helpers, so implementers override just the events they need. RoundHistory
 * delivers onRoundEnded to the observers held in Game.getBets. Game.setStatus instead calls its
 * pending observers as two-argument functions of the game and the new status.
 */
package app.game;


import kotlin.jvm.internal.Intrinsics;
import game.state.Bet;
import game.state.Deadline;
import game.state.Notice;
import game.state.Seat;

public interface GameListener {

    /**
     * Static bodies behind the default methods. Each takes the listener first and ignores it, and
     * throws only when a required argument is null.
     */
    public abstract class GameListenerDefaults {
        public static void onAutoStopSet(GameListener gameListener, Game game, Seat betIndex, Deadline autoStop) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(betIndex, "betIndex");
            Intrinsics.checkNotNullParameter(autoStop, "autoStop");
        }

        public static void onBetAdded(GameListener gameListener, Game game, Bet bet) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(bet, "bet");
        }

        public static void onBetResult(GameListener gameListener, Game game, Seat betIndex, Notice msg) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(betIndex, "betIndex");
            Intrinsics.checkNotNullParameter(msg, "msg");
        }

        public static void onBetSettled(GameListener gameListener, Game game, Bet bet) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(bet, "bet");
        }

        public static void onBetUpdated(GameListener gameListener, Game game, Bet bet) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(bet, "bet");
        }

        /**
         * time is a primitive long, so game is the only argument checked.
         */
        public static void onTick(GameListener gameListener, Game game, long time) {
            Intrinsics.checkNotNullParameter(game, "game");
        }

        public static void onMessage(GameListener gameListener, Game game, String message) {
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(message, "message");
        }

        public static void onGameChanged(GameListener gameListener, Game game) {
            Intrinsics.checkNotNullParameter(game, "game");
        }

        public static void onJoined(GameListener gameListener, Game game) {
            Intrinsics.checkNotNullParameter(game, "game");
        }

        public static void onRoundEnded(GameListener gameListener, Game game) {
            Intrinsics.checkNotNullParameter(game, "game");
        }
    }

    /**
     * Even though this default does nothing else, passing a null betIndex or autoStop to it
     * throws.
     */
    default void onAutoStopSet(Game game, Seat betIndex, Deadline autoStop) { GameListenerDefaults.onAutoStopSet(this, game, betIndex, autoStop); }

    default void onBetAdded(Game game, Bet bet) { GameListenerDefaults.onBetAdded(this, game, bet); }

    default void onGameChanged(Game game) { GameListenerDefaults.onGameChanged(this, game); }

    default void onBetResult(Game game, Seat betIndex, Notice msg) { GameListenerDefaults.onBetResult(this, game, betIndex, msg); }

    default void onBetSettled(Game game, Bet bet) { GameListenerDefaults.onBetSettled(this, game, bet); }

    default void onBetUpdated(Game game, Bet bet) { GameListenerDefaults.onBetUpdated(this, game, bet); }

    default void onJoined(Game game) { GameListenerDefaults.onJoined(this, game); }

    default void onMessage(Game game, String message) { GameListenerDefaults.onMessage(this, game, message); }

    default void onRoundEnded(Game game) { GameListenerDefaults.onRoundEnded(this, game); }

    default void onTick(Game game, long time) { GameListenerDefaults.onTick(this, game, time); }
}
