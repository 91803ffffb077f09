/*
 * Exposes the BoardControlsState constructor as a Kotlin Function3. StatesFlowPanel uses it for
 * MOVE with the panel, the Turn and the state type entered before.
 */
package app.board.moves;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.game.states.BoardControlsState;



import app.game2.Turn;

final class MoveFactory extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared singleton referenced once from StatesFlowPanel's state map.
     */
    public static final MoveFactory INSTANCE = new MoveFactory();

    MoveFactory() {
        super(3, BoardControlsState.class, "<init>", "<init>(Lcom/fenbeza/zalnovio/main/game/controllers/StatesFlowPanel;Lcom/fenbeza/zalnovio/main/game/model/TurnOptions;Lcom/fenbeza/zalnovio/main/game/controllers/BgTurnsHandler$State;)V", 0);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Casts the three Objects; an argument of the wrong type fails here.
        return create((StatesFlowPanel) o, (Turn) o1, (GameController.GameState) o2);
    }

    public final BoardControlsState create(StatesFlowPanel p0, Turn p1, GameController.GameState p2) {
        // Each parameter is null-checked before BoardControlsState is built.
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        return new BoardControlsState(p0, p1, p2);
    }
}
