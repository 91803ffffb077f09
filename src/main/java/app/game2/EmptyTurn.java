/*
 * A turn that carries only its time bank. GameStateMapper returns it for rolling, for a finished
 * board and for the other side's turn.
 */
package app.game2;

import app.zalnovio.Timebank;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyTurn extends Turn {

    public EmptyTurn(Timebank turnTime) {
        super(turnTime, null);
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");
    }
}
