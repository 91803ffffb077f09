/*
 * Does no board work: onStart goes straight to complete, and dismiss calls its callback
 * synchronously because nothing needs hiding. It gets layout id 0 through the default-arguments
 * constructor.
 */
package app.game.states;

import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/* State that completes as soon as it starts. */
public final class SkipTurnState extends BaseTurnState2 {

    public SkipTurnState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, 0, 8, null);
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
    }

    @Override
    public void onStart() {
        complete();
    }

    @Override
    public void dismiss(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        callback.invoke();
    }
}
