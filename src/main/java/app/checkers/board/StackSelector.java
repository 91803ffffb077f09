/*
 * Contract for tap selection: select on touch, onStackTapped on release, and clear to drop any
 * selection.
 */
package app.checkers.board;

import app.board.moves.GameController;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;

public interface StackSelector {
    void select(CheckerStackView stack);

    void onStackTapped(GameController turnsHandler, CheckerStackView stack, int index);

    void clear();
}
