/*
 * Single-tap selector: a release on the same stack that was touched moves a checker from it at
 * once, and a release on a different stack forgets the selection.
 */
package app.checkers.board;


import kotlin.jvm.internal.Intrinsics;
import app.zalnovio.CheckerLocation;
import app.board.moves.GameController;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;

public final class DirectStackSelector implements StackSelector {
    private CheckerStackView selectedStack;

    @Override
    public void select(CheckerStackView stack) {
        Intrinsics.checkNotNullParameter(stack, "stack");
        this.selectedStack = stack;
    }

    @Override
    public void onStackTapped(GameController turnsHandler, CheckerStackView stack, int index) {
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        Intrinsics.checkNotNullParameter(stack, "stack");
        if (!Intrinsics.areEqual(selectedStack, stack)) {
            this.clear();
        } else {
            // The location is built from the tapped index together with whether the opponent's
            // side is currently active.
            turnsHandler.moveChecker(CheckerLocation.Companion.of(index, turnsHandler.getGame().getOpponentState().isActive()));
        }
    }

    @Override
    public void clear() {
        selectedStack = null;
    }
}
