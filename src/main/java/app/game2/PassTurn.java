/*
 * Turn with a passed flag and an auto-pass flag. GameStateMapper fills passed with whether
 * doubling is currently possible and sets autoPass to true.
 */
package app.game2;

import app.zalnovio.Timebank;
import kotlin.jvm.internal.Intrinsics;

public final class PassTurn extends Turn {
    private final boolean passed;
    private final boolean autoPass;

    public PassTurn(boolean passed, boolean autoPass, Timebank turnTime) {
        super(turnTime, null);
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");
        this.passed = passed;
        this.autoPass = autoPass;
    }

    public final boolean isPassed() {
        return this.passed;
    }
}
