/*
 * Exposes the bet label and the auto-roll click area, switcher and separator of the cash sidebar's
 * bottom bar through the AutoRollViewHolder getters. Each field holds a delegate from
 * ViewFinders.findView for one ViewIds id. Each getter reads its delegate with getValue, passing
 * the KProperty at a fixed index of $$delegatedProperties. The getters cast the result to the
 * declared type, so the view found under each id must be of that type.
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

import gameviews.AutoRollViewHolder;

import res.ViewIds;

/**
 * Bottom sidebar View for the Cash screen.
 * Contains bet display and autoroll controls.
 */
public final class CashSidebarBottomView extends LinearLayout implements AutoRollViewHolder {

    /**
     * Property metadata in getter order: click area 0, switcher 1, separator 2, bet 3. The fields
     * are declared in a different order, so only these indices tie a delegate to its entry, and
     * reordering the array without updating the getters passes the wrong KProperty.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(CashSidebarBottomView.class, "autoRollClickArea", "getAutoRollClickArea()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(CashSidebarBottomView.class, "autoRollSwitcher", "getAutoRollSwitcher()Lcom/fenbeza/zalnovio/main/sidebar/views/AutoRollSwitcher;", 0)), Reflection.property1(new PropertyReference1Impl(CashSidebarBottomView.class, "autoRollSeparator", "getAutoRollSeparator()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(CashSidebarBottomView.class, "bet", "getBet()Landroid/widget/TextView;", 0))};
    private final ReadOnlyProperty autoRollClickArea$delegate = ViewFinders.findView(this, ViewIds.autoRollClickArea);
    private final ReadOnlyProperty autoRollSeparator$delegate = ViewFinders.findView(this, ViewIds.autoRollSeparator);
    private final ReadOnlyProperty autoRollSwitcher$delegate = ViewFinders.findView(this, ViewIds.autoRollSwitcher);
    private final ReadOnlyProperty bet$delegate = ViewFinders.findView(this, ViewIds.bet);

    public CashSidebarBottomView(Context context, AttributeSet attrs) {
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
    public TextView getBet() {
        return (TextView) this.bet$delegate.getValue(this, $$delegatedProperties[3]);
    }
}
