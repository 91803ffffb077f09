/*
 * Holds the turn that ends a round: a won flag, the text to show, a GameVariant result, and the
 * turn time bank, which is passed to Turn.
 */
package app.game2;

import app.zalnovio.GameVariant;
import app.zalnovio.Timebank;
import kotlin.jvm.internal.Intrinsics;

public final class EndRoundTurn extends Turn {

    private final boolean won;
    private final String endRoundText;
    private final GameVariant result;

    public EndRoundTurn(boolean won, String endRoundText, GameVariant result, Timebank turnTime) {
        super(turnTime, null);
        // The text, result and time bank must be non-null; a null throws before any field is set.
        Intrinsics.checkNotNullParameter(endRoundText, "endRoundText");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");

        this.won = won;
        this.endRoundText = endRoundText;
        this.result = result;
    }

    public final String getEndRoundText() {
        return this.endRoundText;
    }

    public final GameVariant getResult() {
        return this.result;
    }

}
