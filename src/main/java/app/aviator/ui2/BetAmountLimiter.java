/*
 * Holds an auto cash-out setting that starts disabled at 200 and keeps the configured minimum and
 * maximum amounts. Its notifier replaces each incoming AutoCashOut with one whose amount is
 * clamped into that range and rounded to a step that grows with the amount, keeping the enabled
 * flag.
 */
package app.aviator.ui2;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;


import app.game.AutoCashOut;

import app.observable.ObservableValue;

import game.state.ParentViewBuilder;

public final class BetAmountLimiter extends ObservableValue {
    private final Function2 valueUpdater;
    private final long maxAmount;
    private final long minAmount;

    public BetAmountLimiter(ParentViewBuilder config) {
        super(new AutoCashOut(false, 200L), null, 2, null);
        Intrinsics.checkNotNullParameter(config, "config");
        minAmount = config.getMinAmount();
        maxAmount = config.getMaxAmount();
        // Rebuilds the value rather than changing it, so only the amount is clamped and rounded
        // and the enabled flag passes through.
        valueUpdater = (value, callback) -> {
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(callback, "callback");
            AutoCashOut cashOut = (AutoCashOut) value;
            ((Function2) callback).invoke(
                    new AutoCashOut(cashOut.isEnabled(), BetAmountLimiter.roundFor(this, cashOut.getValue())),
                    Boolean.TRUE
            );
            return Unit.INSTANCE;
        };
    }

    @Override
    protected Function2 getNotifier() {
        return valueUpdater;
    }

    public final long getMaxAmount() {
        return maxAmount;
    }

    public final long getMinAmount() {
        return minAmount;
    }

    public static final long roundFor(BetAmountLimiter limiter, long value) {
        return limiter.roundToStep(value);
    }

    /**
     * Clamps first, then rounds down to a step: with min 100 and max 50000, 50 gives 100, 999
     * stays 999, 4567 gives 4560 and 12345 gives 12300; if min were above max, max would win.
     */
    private final long roundToStep(long value) {
        long maxRoundable = Math.min(maxAmount, Math.max(minAmount, value));
        if (maxRoundable < 1000L) {
            return maxRoundable;
        } else if (maxRoundable < 10000L) {
            return maxRoundable / 10L * 10L;
        } else {
            return maxRoundable / 100L * 100L;
        }
    }
}
