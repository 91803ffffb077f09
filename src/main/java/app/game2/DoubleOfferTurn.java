/*
 * Holds a double offer turn: two flags for whether the double was offered and whether it was
 * accepted, two value texts, and the turn time bank, which is passed to the Turn base class.
 */
package app.game2;

import app.zalnovio.Timebank;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleOfferTurn extends Turn {

    private final String acceptdoubleValueText;
    private final boolean accepted;
    private final boolean offered;
    private final String redoubleValueText;

    public DoubleOfferTurn(
            boolean accepted,
            boolean offered,
            String acceptdoubleValueText,
            String redoubleValueText,
            Timebank turnTime
    ) {
        super(turnTime, null);
        // All three reference arguments are checked before any field is assigned, so a null aborts
        // construction and leaves no half-built object.
        Intrinsics.checkNotNullParameter(acceptdoubleValueText, "acceptdoubleValueText");
        Intrinsics.checkNotNullParameter(redoubleValueText, "redoubleValueText");
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");

        this.accepted = accepted;
        this.offered = offered;
        this.acceptdoubleValueText = acceptdoubleValueText;
        this.redoubleValueText = redoubleValueText;
    }

    public final boolean getAccepted() {
        return this.accepted;
    }
}
