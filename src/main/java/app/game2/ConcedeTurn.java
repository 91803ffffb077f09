/*
 * Stores the message text for a conceded turn and passes the turn time bank to the Turn base
 * class; both arguments must be non-null.
 */
package app.game2;

import app.zalnovio.Timebank;
import kotlin.jvm.internal.Intrinsics;

public final class ConcedeTurn extends Turn {

    private final String concedeText;

    public ConcedeTurn(String concedeText, Timebank turnTime) {
        super(turnTime, null);
        Intrinsics.checkNotNullParameter(concedeText, "concedeText");
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");
        this.concedeText = concedeText;
    }

    public final String getConcedeText() {
        return this.concedeText;
    }

}
