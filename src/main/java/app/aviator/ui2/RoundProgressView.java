package app.aviator.ui2;

import android.view.View;

import app.game.Game;
import app.game.GameListener;

import com.fenbeza.portal.view.ProgressBar;

import game.state.RoundPhase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Countdown of the betting phase. While the game is in PRE_ROUND the bar and its label are shown
 * and the bar drains from the local pre-round start (MultiplierTracker.getStartTime) to the flight
 * start (getMultiplierStart); in any other phase, or while disabled, both are hidden.
 */
public final class RoundProgressView implements GameListener {
    private static final long TICK_MS = 50L;

    private final ProgressBar counterView;
    private final View labelView;
    private boolean enabled = true;
    private Game game;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            RoundProgressView.this.refresh();
        }
    };

    public RoundProgressView(ProgressBar counterView, View labelView) {
        Intrinsics.checkNotNullParameter(counterView, "counterView");
        Intrinsics.checkNotNullParameter(labelView, "labelView");
        this.counterView = counterView;
        this.labelView = labelView;
    }

    public final void enable() {
        this.enabled = true;
    }

    /**
     * Hides the countdown until enable and the next updateForStatus.
     */
    public final void disable() {
        this.enabled = false;
        stopTimer();
        setShown(false);
    }

    public final void stopTimer() {
        counterView.removeCallbacks(tick);
    }

    public final void updateForStatus(Game game) {
        Intrinsics.checkNotNullParameter(game, "game");
        this.game = game;
        stopTimer();
        boolean counting = enabled && game.getPhase() == RoundPhase.PRE_ROUND;
        setShown(counting);
        if (counting) {
            refresh();
        }
    }

    private void setShown(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        counterView.setVisibility(visibility);
        labelView.setVisibility(visibility);
    }

    private void refresh() {
        Game game = this.game;
        if (game == null) {
            return;
        }
        long start = game.getMultiplier().getStartTime();
        long end = game.getMultiplier().getMultiplierStart();
        long remaining = end - System.currentTimeMillis();
        // Without a local start time (a round joined after PRE_ROUND) the bar stays empty.
        if (start <= 0 || end <= start || remaining <= 0) {
            counterView.setProgress(0);
            return;
        }
        counterView.setProgress((int) Math.min(100L, remaining * 100L / (end - start)));
        counterView.postDelayed(tick, TICK_MS);
    }

    // A new pre-round clears the bets; the round start ends the countdown.
    @Override
    public void onGameChanged(Game game) {
        updateForStatus(game);
    }

    @Override
    public void onJoined(Game game) {
        updateForStatus(game);
    }

    @Override
    public void onTick(Game game, long time) {
        updateForStatus(game);
    }
}
