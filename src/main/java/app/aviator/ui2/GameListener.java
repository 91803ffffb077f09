/*
 * Implements the game listener interface for the bet manager, which registers one instance on the
 * game's bets in attach. Each of its ten callbacks hands this listener and its arguments unchanged
 * to GameListenerDefaults and adds nothing of its own.
 */
package app.aviator.ui2;

import app.game.Game;
import game.state.Bet;
import game.state.Deadline;
import game.state.Notice;
import game.state.Seat;

// Listener that keeps the default handling for every game event.
public final class GameListener implements app.game.GameListener {

    /**
     * The constructor is package-private, so only code in this package, such as BetManager's field
     * initializer, creates instances.
     */
    GameListener() {
    }

    /**
     * Every override only delegates to GameListenerDefaults, so behaviour for an event
     * has to be added in its method here.
     */
    @Override
    public void onTick(Game game, long time) {
        // The tick time is passed through as received, with no conversion or filtering.
        GameListenerDefaults.onTick(this, game, time);
    }

    @Override
    public void onJoined(Game game) {
        GameListenerDefaults.onJoined(this, game);
    }

    @Override
    public void onAutoStopSet(Game game, Seat seat, Deadline deadline) {
        // The seat and deadline go to the default handler exactly as the game supplied them.
        GameListenerDefaults.onAutoStopSet(this, game, seat, deadline);
    }

    @Override
    public void onBetAdded(Game game, Bet bet) {
        GameListenerDefaults.onBetAdded(this, game, bet);
    }

    @Override
    public void onRoundEnded(Game game) {
        GameListenerDefaults.onRoundEnded(this, game);
    }

    @Override
    public void onBetResult(Game game, Seat seat, Notice notice) {
        GameListenerDefaults.onBetResult(this, game, seat, notice);
    }

    @Override
    public void onBetUpdated(Game game, Bet bet) {
        GameListenerDefaults.onBetUpdated(this, game, bet);
    }

    @Override
    public void onMessage(Game game, String message) {
        GameListenerDefaults.onMessage(this, game, message);
    }

    @Override
    public void onBetSettled(Game game, Bet bet) {
        GameListenerDefaults.onBetSettled(this, game, bet);
    }

    @Override
    public void onGameChanged(Game game) {
        GameListenerDefaults.onGameChanged(this, game);
    }
}
