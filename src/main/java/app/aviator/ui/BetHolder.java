/*
 * Shows one bet as a four-column row: owner, compact stake, multiplier and payout. bind fills the
 * texts and sorts the bet into one of four kinds, by whether it has a seat and whether it is paid
 * out. It then styles each column by that kind and sets the row background. The colors and the
 * payout drawable are resolved once per holder in the constructor and reused on every bind.
 */
package app.aviator.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.ui.state.UnsignedLong;

import game.state.Bet;
import game.state.BetState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;

import app.resources3.BoolRes;
import app.resources3.DrawableRes;
import app.resources3.IdRes;

import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;

public final class BetHolder extends BaseRoundHolder {

    /**
     * Holds the bet and last-row flag from the most recent bind; it is null before the first bind.
     */
    private Pair lastBet;
    private final TextView nameView;

    private final TextView amountView;
    private final TextView multiplierView;
    private final TextView payoutView;
    private final int normalColor;
    private final int myColor;
    private final int payoutColor;
    private final Drawable payoutBackground;

    public BetHolder(View view) {
        super(view);
        View findViewById = view.findViewById(IdRes.firstColumn);
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(IdRes.secondColumn);
        this.amountView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(IdRes.thirdColumn);
        this.multiplierView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(IdRes.fourthColumn);
        this.payoutView = (TextView) findViewById4;
        Context context = view.getContext();
        this.normalColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), BoolRes.normalText);
        Context context2 = view.getContext();
        this.myColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context2), BoolRes.myText);
        Context context3 = view.getContext();
        this.payoutColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context3), BoolRes.payoutText);
        Context context4 = view.getContext();
        this.payoutBackground = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context4), DrawableRes.payoutBackground);
    }

    private final void applyStyle(TextView view, BetKind betKind) {
        int color;
        // Only the multiplier column of a paid-out bet takes the payout drawable, with normal
        // text. Every other column, and the multiplier of an unpaid bet, gets its kind's color and
        // a cleared background, so a recycled row drops an old highlight.
        if (view != multiplierView || betKind.ordinal() < BetKind.MY_PAYOUT.ordinal()) {
            switch (betKind) {
                case NORMAL:
                    color = this.normalColor;
                    break;
                case MY:
                case MY_PAYOUT:
                    color = this.myColor;
                    break;
                case PAYOUT:
                    color = this.payoutColor;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            view.setTextColor(color);
            view.setBackground(null);
            return;
        }
        view.setTextColor(this.normalColor);
        view.setBackground(this.payoutBackground);
    }

    public final void bind(Bet aviatorBet, boolean isLast) {
        BetKind betKind;
        this.lastBet = TuplesKt.to(aviatorBet, isLast);
        this.nameView.setText(aviatorBet.getOwner());
        this.amountView.setText("$" + UnsignedLong.formatCompact(aviatorBet.getStake()));
        // Unpaid bets show a dash in both the multiplier and payout columns. Paid-out bets show x
        // plus the formatted getCreatedAt value, and $ plus the compact payout.
        if (aviatorBet.getState() == BetState.PAID_OUT) {
            this.multiplierView.setText("x" + UnsignedLong.toDisplayString(UnsignedLong.fromRaw(aviatorBet.getCreatedAt())));
            this.payoutView.setText("$" + UnsignedLong.formatCompact(aviatorBet.getPayout()));
        } else {
            this.multiplierView.setText("-");
            this.payoutView.setText("-");
        }
        // For example, a seated bet that is paid out is MY_PAYOUT, so its name, stake and payout
        // use myColor while its multiplier gets the payout drawable. An unseated paid-out bet is
        // PAYOUT and uses payoutColor in the same way.
        if (aviatorBet.hasSeat()) {
            betKind = aviatorBet.getState() == BetState.PAID_OUT ? BetKind.MY_PAYOUT : BetKind.MY;
        } else if (aviatorBet.getState() == BetState.PAID_OUT) {
            betKind = BetKind.PAYOUT;
        } else {
            betKind = BetKind.NORMAL;
        }
        applyStyle(this.nameView, betKind);
        applyStyle(this.amountView, betKind);
        applyStyle(this.multiplierView, betKind);
        applyStyle(this.payoutView, betKind);
        applyBackground(isLast);
    }

    public final Pair getLastBet() {
        return this.lastBet;
    }

    /**
     * Declaration order is part of the logic: applyStyle compares ordinals against MY_PAYOUT, so
     * moving a constant changes which kinds get the payout drawable.
     */
    private enum BetKind {
        NORMAL,
        MY,
        MY_PAYOUT,
        PAYOUT
    }
}
