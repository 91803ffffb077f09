/*
 * Callback contract for a counter view changing for a seat, plus a reset notice.
 */
package app.game;

import app.ui.text.CounterTextView;

import game.state.Seat;

public interface GameEvents {
    void onBetChanged(CounterTextView counterTextView, Seat seat);

    void onReset();
}
