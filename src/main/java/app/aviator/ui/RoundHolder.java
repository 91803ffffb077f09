/*
 * Shows one finished round as four columns: round number, bold multiplier, stake and payout.
 * Whether the stake is non-zero picks the text color for all four columns, so a round with a stake
 * stands out as a whole row. The payout text depends only on whether the payout is non-zero. Each
 * cell gets its own styled text builder, and the shared row-background step runs last.
 */
package app.aviator.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.state.UnsignedLong;

import game.state.RoundSummary;

import app.resources3.BoolRes;
import app.resources3.IdRes;

import app.text.span.StyledTextBuilder;

import app.timing.TimeFormat;

import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;

public final class RoundHolder extends BaseRoundHolder {

    private final TextView numberView;
    private final TextView multiplierView;
    private final TextView betView;
    private final TextView payoutView;
    private final int normalColor;
    private final int myColor;

    public RoundHolder(View view) {
        super(view);
        View findViewById = view.findViewById(IdRes.firstColumn);
        this.numberView = (TextView) findViewById;
        View findViewById2 = view.findViewById(IdRes.secondColumn);
        this.multiplierView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(IdRes.thirdColumn);
        this.betView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(IdRes.fourthColumn);
        this.payoutView = (TextView) findViewById4;
        Context context = view.getContext();
        this.normalColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), BoolRes.normalText);
        Context context2 = view.getContext();
        this.myColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context2), BoolRes.myText);
    }

    /**
     * Gives each cell a fresh builder that is already colored: myColor when the round had a stake,
     * normalColor otherwise.
     */
    private final StyledTextBuilder newTextBuilder(boolean hasStake) {
        StyledTextBuilder styledTextBuilder = new StyledTextBuilder(null, 1, null);
        if (hasStake) {
            styledTextBuilder.setColor(this.myColor);
        } else {
            styledTextBuilder.setColor(this.normalColor);
        }
        return styledTextBuilder;
    }

    public final void bindRound(RoundSummary round, boolean isLast) {
        long stake = round.getStake();
        UnsignedLong.Companion companion = UnsignedLong.Companion;
        // z is true when a stake was placed. For example, a stake of 0 gives a dash in the bet
        // column and normal color in every cell.
        boolean z = !UnsignedLong.isEqual(stake, companion.getZeroValue());
        this.numberView.setText(newTextBuilder(z).appendText(String.valueOf(round.getNumber())).toCharSequence());
        // The multiplier is formatted by TimeFormat.formatCentis, and only this cell starts bold.
        this.multiplierView.setText(newTextBuilder(z).startBold().appendText("x").appendText(TimeFormat.INSTANCE.formatCentis(round.getMultiplier())).toCharSequence());
        TextView textView = this.betView;
        StyledTextBuilder appendText = newTextBuilder(z);
        if (z) {
            appendText.appendText("$").appendText(UnsignedLong.formatCompact(round.getStake()));
        } else {
            appendText.appendText("-");
        }
        textView.setText(appendText.toCharSequence());
        TextView textView2 = this.payoutView;
        StyledTextBuilder appendText2 = newTextBuilder(z);
        // Tested apart from the stake, so a round with no stake but a non-zero payout still shows
        // the payout amount, in normal color.
        if (!UnsignedLong.isEqual(round.getPayout(), companion.getZeroValue())) {
            appendText2.appendText("$").appendText(UnsignedLong.formatCompact(round.getPayout()));
        } else {
            appendText2.appendText("-");
        }
        textView2.setText(appendText2.toCharSequence());
        applyBackground(isLast);
    }
}
