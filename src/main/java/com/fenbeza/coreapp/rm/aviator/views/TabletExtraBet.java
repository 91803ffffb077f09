/*
 * Wraps a switch, found by id once inflation finishes, so that a user toggle is reported as a
 * click on this layout. A selection set in code is copied into the switch without producing a
 * click. setSelected brackets the switch update with the suppressClick flag, and the
 * checked-change callback reads that flag before calling performClick. setEnabled is forwarded to
 * the switch, and alpha goes to the children instead of the layout. switchView is only assigned in
 * onFinishInflate, so calling setEnabled or setSelected before then throws.
 */
package com.fenbeza.coreapp.rm.aviator.views;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import functional.BinaryFunction;


import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

import app.resources3.IdRes;
import app.util.GeometryUtils;

public final class TabletExtraBet extends FrameLayout {
    /**
     * Stays null until onFinishInflate; every later use checks it and throws an
     * uninitialized-property error if it is missing.
     */
    private SwitchCompat switchView;
    // Set while the switch is updated from setSelected so no click is reported.
    private boolean suppressClick;

    public TabletExtraBet(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View findViewById = findViewById(IdRes.extra_bet_switch);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        SwitchCompat switchCompat = (SwitchCompat) findViewById;
        this.switchView = switchCompat;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switch");
            switchCompat = null;
        }
        // Every checked change, whether from the user or from setSelected, goes through this
        // callback.
        GeometryUtils.onCheckedChange(switchCompat, new BinaryFunction() {
            @Override
            public Object invoke(Object p1, Object p2) {
                // Unboxes the generic arguments into the typed overload below.
                invoke((CompoundButton) p1, ((Boolean) p2).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(CompoundButton compoundButton, boolean checked) {
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                // The new checked value is ignored; a user toggle becomes a click on this layout,
                // and listeners read state from elsewhere.
                if (!TabletExtraBet.this.suppressClick) {
                    TabletExtraBet.this.performClick();
                }
            }
        });
    }

    @Override
    public void setAlpha(float alpha) {
        // super is not called, so the layout's own alpha stays as it was; each direct child gets
        // the value instead, e.g. 0.5 makes the switch and any sibling half transparent.
        for (Iterator iterator = ViewGroupKt.getChildren(this).iterator(); iterator.hasNext();) {
            View child = (View) iterator.next();
            child.setAlpha(alpha);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        View view = this.switchView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switch");
            view = null;
        }
        view.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Raised before setChecked so the callback fired by the change skips performClick; if the
        // switch already matches, CompoundButton fires no callback at all.
        this.suppressClick = true;
        SwitchCompat switchCompat = this.switchView;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switch");
            switchCompat = null;
        }
        switchCompat.setChecked(selected);
        // Cleared right after, so a later user toggle is reported as a click again.
        this.suppressClick = false;
    }
}
