/*
 * Lays out the two text actions of a message popup on a rounded background and binds them from a
 * PopupData. When clicked, each button runs its own PopupData action, then the shared callback,
 * then sets stopped. Both listeners check stopped first, so only the first click on either button
 * has any effect. Nothing here resets stopped, so a reused layout stays inert until
 * setStopped(false) is called.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import app.popup.PopupData;
import app.popup.RoundRectDrawable;
import app.resources.ViewIds;
import app.ui.state.ViewFinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MessageMenuLayout extends LinearLayout {
    /**
     * Index 0 describes action1 and index 1 describes action2; the getters pass these entries to
     * their delegates, so the order must match.
     */
    static final KProperty[] actionProperties = {Reflection.property1(new PropertyReference1Impl(MessageMenuLayout.class, "action1", "getAction1()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(MessageMenuLayout.class, "action2", "getAction2()Landroid/widget/TextView;", 0))};
    private final ReadOnlyProperty action1Delegate;
    private final ReadOnlyProperty action2Delegate;
    /**
     * Starts false for each new instance.
     */
    private boolean stopped;

    public MessageMenuLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Each delegate is built from this view and a child id; getAction1 and getAction2 read
        // through them on every call.
        this.action1Delegate = ViewFinders.findView(this, ViewIds.action1);
        this.action2Delegate = ViewFinders.findView(this, ViewIds.action2);
        setBackground(new RoundRectDrawable());
    }

    private final TextView getAction1() {
        return (TextView) this.action1Delegate.getValue(this, actionProperties[0]);
    }

    private final TextView getAction2() {
        return (TextView) this.action2Delegate.getValue(this, actionProperties[1]);
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final void bindPopup(final PopupData popupData, final Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(popupData, "popupData");
        Intrinsics.checkNotNullParameter(callback, "callback");
        getAction1().setText(popupData.getAction1Text());
        getAction1().setTextColor(popupData.getAction1Color());
        getAction1().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (!MessageMenuLayout.this.isStopped()) {
                    popupData.getAction1().invoke();
                    // The callback runs after the chosen action, so it sees any state that action
                    // changed.
                    callback.invoke();
                    MessageMenuLayout.this.setStopped(true);
                }
            }
        });
        getAction2().setText(popupData.getAction2Text());
        getAction2().setTextColor(popupData.getAction2Color());
        getAction2().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (!MessageMenuLayout.this.isStopped()) {
                    popupData.getAction2().invoke();
                    callback.invoke();
                    MessageMenuLayout.this.setStopped(true);
                }
            }
        });
    }

    public final void setStopped(boolean z) {
        this.stopped = z;
    }
}
