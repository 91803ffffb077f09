package app.aviator.ui2;

import app.game.Game;
import app.game.GameEventListener;
import game.state.Bet;
import game.state.Deadline;
import game.state.Notice;
import game.state.Seat;

// Listener that keeps the default handling for every game event.
public final class GameListener implements GameEventListener {

    /**
     * BetManager creates one GameListener and registers it on the game's bets in attach.
     */
    GameListener() {
    }

    /**
     * Every override only delegates to GameEventListener.DefaultImpls, so behaviour for an event
     * has to be added in its method here.
     */
    @Override
    public void onTimeChanged(Game game, long time) {
        GameEventListener.DefaultImpls.onTimeChanged(this, game, time);
    }

    @Override
    public void onRoundStarted(Game game) {
        GameEventListener.DefaultImpls.onRoundStarted(this, game);
    }

    @Override
    public void onBetChanged(Game game, Seat seat, Bet bet) {
        GameEventListener.DefaultImpls.onBetChanged(this, game, seat, bet);
    }

    @Override
    public void onDeadlineStarted(Game game, Deadline deadline) {
        GameEventListener.DefaultImpls.onDeadlineStarted(this, game, deadline);
    }

    @Override
    public void onRoundFinished(Game game) {
        GameEventListener.DefaultImpls.onRoundFinished(this, game);
    }

    @Override
    public void onNotice(Game game, Seat seat, Notice notice) {
        GameEventListener.DefaultImpls.onNotice(this, game, seat, notice);
    }

    @Override
    public void onDeadlineUpdated(Game game, Deadline deadline) {
        GameEventListener.DefaultImpls.onDeadlineUpdated(this, game, deadline);
    }

    @Override
    public void onMessage(Game game, String message) {
        GameEventListener.DefaultImpls.onMessage(this, game, message);
    }

    @Override
    public void onDeadlineFinished(Game game, Deadline deadline) {
        GameEventListener.DefaultImpls.onDeadlineFinished(this, game, deadline);
    }

    @Override
    public void onGameReset(Game game) {
        GameEventListener.DefaultImpls.onGameReset(this, game);
    }
}
