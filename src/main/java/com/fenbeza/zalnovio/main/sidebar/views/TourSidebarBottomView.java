/*
 * Exposes the tournament sidebar's bottom bar as a ScoreViewHolder: tournament name, score, and
 * the auto-roll click area, switcher and separator. Fields hold ViewFinders.findView delegates
 * keyed by ViewIds ids, and each getter reads one through getValue with the KProperty at its index
 * in $$delegatedProperties. Unlike the cash and match bars it holds no bet delegate, and
 * getTourName is an extra getter outside the interface.
 */
package com.fenbeza.zalnovio.main.sidebar.views;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadOnlyProperty;

import app.ui.state.ViewFinders;

import gameviews.ScoreViewHolder;

import res.ViewIds;

/**
 * Bottom sidebar View for the Tour screen.
 * Contains name of tournament, autoroll and score.
 */
public final class TourSidebarBottomView extends LinearLayout implements ScoreViewHolder {

    /**
     * Indices: click area 0, switcher 1, separator 2, score 3, tour name 4. The getters hard-code
     * these indices, so the array and the getters must change together.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(TourSidebarBottomView.class, "autoRollClickArea", "getAutoRollClickArea()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(TourSidebarBottomView.class, "autoRollSwitcher", "getAutoRollSwitcher()Lcom/fenbeza/zalnovio/main/sidebar/views/AutoRollSwitcher;", 0)), Reflection.property1(new PropertyReference1Impl(TourSidebarBottomView.class, "autoRollSeparator", "getAutoRollSeparator()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(TourSidebarBottomView.class, "score", "getScore()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(TourSidebarBottomView.class, "tourName", "getTourName()Landroid/widget/TextView;", 0))};
    private final ReadOnlyProperty autoRollClickArea$delegate = ViewFinders.findView(this, ViewIds.autoRollClickArea);

    private final ReadOnlyProperty autoRollSeparator$delegate = ViewFinders.findView(this, ViewIds.autoRollSeparator);

    private final ReadOnlyProperty autoRollSwitcher$delegate = ViewFinders.findView(this, ViewIds.autoRollSwitcher);

    private final ReadOnlyProperty score$delegate = ViewFinders.findView(this, ViewIds.score);

    private final ReadOnlyProperty tourName$delegate = ViewFinders.findView(this, ViewIds.tourName);

    public TourSidebarBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getAutoRollClickArea() {
        return (View) this.autoRollClickArea$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public AutoRollSwitcher getAutoRollSwitcher() {
        return (AutoRollSwitcher) this.autoRollSwitcher$delegate.getValue(this, $$delegatedProperties[1]);
    }

    @Override
    public View getAutoRollSeparator() {
        return (View) this.autoRollSeparator$delegate.getValue(this, $$delegatedProperties[2]);
    }

    @Override
    public TextView getScore() {
        return (TextView) this.score$delegate.getValue(this, $$delegatedProperties[3]);
    }

    /**
     * Callers need a TourSidebarBottomView reference, not the ScoreViewHolder type, to reach this
     * getter.
     */
    public final TextView getTourName() {
        return (TextView) this.tourName$delegate.getValue(this, $$delegatedProperties[4]);
    }

    @Override
    public TextView getBet() {
        // Always throws, since this bar has no bet label; callers going through ScoreViewHolder
        // must not ask a tournament bar for its bet.
        throw new UnsupportedOperationException();
    }
}
