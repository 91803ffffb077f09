/*
 * Runs the main Aviator game screen. The layout chosen at inflation depends on whether extra bets
 * are enabled, and the balance is drawn as a label line above a coloured dollar value. A stats
 * button opens a child AviatorHomeFragment under a shared tag, which hideStatsFragment later finds
 * and removes. A ViewPager2 of bets with a tab strip restores its page from the aviator state and
 * writes each new selection back to it.
 */
package com.fenbeza.coreapp.rm.aviator.fragments;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.aviator.ui.BetsPagerAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import app.aviator.ui2.ActiveBetsButtonBinder;

import app.screen.BaseScreenFragment;

import app.bridge.AttrIds;


import com.fenbeza.coreapp.views.PagerTabStrip;
import com.fenbeza.views.VectorDrawableTextView;

import app.ui.state.UnsignedLong;

import app.game.Game;

import app.aviator.home.AviatorHomeFragment;

import app.resources3.BoolRes;
import app.resources3.IdRes;
import app.resources3.LayoutRes;
import app.resources3.StyleRes;

import app.text.span.StyledTextBuilder;

import game.state.RoundPhase;

import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;

public final class AviatorGameFragment extends BaseAviatorFragment {
    /**
     * The balance TextView is looked up through this binding, using the KProperty at
     * $$delegatedProperties[0].
     */
    private final BaseScreenFragment.ViewIdProperty balanceViewBinding = new BaseScreenFragment.ViewIdProperty(IdRes.balance);
    /**
     * Index 0 must stay the balanceView entry, because getBalanceView reads that slot.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(AviatorGameFragment.class, "balanceView", "getBalanceView()Landroid/widget/TextView;", 0))};
    public static final Companion Companion = new Companion(null);

    private final TextView getBalanceView() {
        KProperty property = $$delegatedProperties[0];
        return (TextView) this.balanceViewBinding.getValue(this, property);
    }

    @Override
    protected ActiveBetsButtonBinder createExtraBetController(View view, Game game) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(game, "game");
        VectorDrawableTextView extraBetButton = view.findViewById(IdRes.extraBet);
        Intrinsics.checkNotNullExpressionValue(extraBetButton, "findViewById(...)");
        extraBetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AviatorGameFragment.this.cashOut();
            }
        });
        // The selected state mirrors isBetEnabled only when the controller is created; later
        // changes are not reflected here.
        boolean it = getAviator().isBetEnabled();
        extraBetButton.setSelected(it);
        return new ActiveBetsButtonBinder(extraBetButton, game.getHub());
    }

    @Override
    protected void onBalanceChanged(long balance) {
        TextView balanceView = getBalanceView();
        StyledTextBuilder builder = new StyledTextBuilder(null, 1, null);
        Context context = getBalanceView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The colours are set before each appendText, so the label line uses BoolRes.balanceLabel
        // and the "$" value line uses BoolRes.balanceValue.
        StyledTextBuilder withColor = builder.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), BoolRes.balanceLabel));
        Resources resources = getBalanceView().getContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        StyledTextBuilder newline = withColor.appendText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleRes.balance)).appendNewline();
        Context context2 = getBalanceView().getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // The value is "$" followed by UnsignedLong.formatHundredths(balance). The whole text is
        // rebuilt on every balance change.
        balanceView.setText(newline.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context2), BoolRes.balanceValue)).appendText("$").appendText(UnsignedLong.formatHundredths(balance)).toCharSequence());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // isBetEnabled picks between the two layouts, and the same flag later drives the extra bet
        // button's selected state.
        return inflater.inflate(getAviator().isBetEnabled() ? LayoutRes.aviatorGameExtraBet : LayoutRes.aviatorGame, container, false);
    }

    /**
     * Static bridge used by the stats button's click listener.
     */
    public static final void onStatsClick(AviatorGameFragment fragment) {
        fragment.showStatsFragment();
    }

    private final void showStatsFragment() {
        // Does nothing while a dialog is showing or the round is PAUSED. The flag is set before
        // the commit, so repeated taps add no second fragment.
        if (getDialogShowing() || getGame().getPhase() == RoundPhase.PAUSED) {
            return;
        }
        setDialogShowing(true);
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(AttrIds.statsEnter, 0);
        // "tg.stts" is the tag hideStatsFragment looks up. commitAllowingStateLoss lets this run
        // even after the state is saved.
        transaction.replace(IdRes.statsContainer, new AviatorHomeFragment(), "tg.stts");
        transaction.commitAllowingStateLoss();
    }

    public final void hideStatsFragment() {
        // Does nothing when no stats fragment is attached. The plain commit below throws
        // IllegalStateException if it runs after the state is saved.
        Fragment it = getChildFragmentManager().findFragmentByTag("tg.stts");
        if (it == null) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The exit animation applies because this transaction only removes the fragment.
        transaction.setCustomAnimations(0, AttrIds.statsExit);
        transaction.remove(it);
        transaction.commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View statsButton = view.findViewById(IdRes.statsButton);
        Intrinsics.checkNotNullExpressionValue(statsButton, "findViewById(...)");
        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AviatorGameFragment.onStatsClick(AviatorGameFragment.this);
            }
        });
        View pagerView = view.findViewById(IdRes.betsPager);
        Intrinsics.checkNotNullExpressionValue(pagerView, "findViewById(...)");
        ViewPager2 betsPager = (ViewPager2) pagerView;
        // The page is restored from the aviator state without animation. The registered listener
        // writes each selection back, so the next onViewCreated restores it.
        betsPager.setAdapter(new BetsPagerAdapter(this));
        betsPager.setCurrentItem(getAviator().getCurrentPage(), false);
        betsPager.registerOnPageChangeCallback(this.pageChangeListener);
        View pagerTabStrip = view.findViewById(IdRes.betsTabs);
        Intrinsics.checkNotNullExpressionValue(pagerTabStrip, "findViewById(...)");
        ((PagerTabStrip) pagerTabStrip).setViewPager(betsPager);
    }

    /**
     * Created with the fragment, so the same callback object is registered on every view the
     * fragment creates.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            AviatorGameFragment.this.getAviator().setCurrentPage(position);
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
