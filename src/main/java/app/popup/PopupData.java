/*
 * Value object for a two-action popup: callers build it with labels, colours and callbacks and
 * read them back through getters. equals, hashCode and toString each cover all seven fields in
 * declaration order, so two instances match only when every field matches.
 */
package app.popup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


/**
 * Immutable holder for a popup with two actions: each has a label, a colour and a callback, and
 * there is also a dismiss callback. All reference arguments go through Intrinsics.checkNotNullParameter before super(); the
 * two colours are not checked.
 */
public final class PopupData {
    private final String action1Text;

    private final int action1Color;

    private final Function0 action1;

    private final String action2Text;

    private final int action2Color;

    private final Function0 action2;

    private final Function0 onDismiss;

    public PopupData(
            String action1Text,
            int action1Color,
            Function0 action1,
            String action2Text,
            int action2Color,
            Function0 action2,
            Function0 onDismiss) {
        super();
        Intrinsics.checkNotNullParameter(action1Text, "action1Text");
        Intrinsics.checkNotNullParameter(action1, "action1");
        Intrinsics.checkNotNullParameter(action2Text, "action2Text");
        Intrinsics.checkNotNullParameter(action2, "action2");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.action1Text = action1Text;
        this.action1Color = action1Color;
        this.action1 = action1;
        this.action2Text = action2Text;
        this.action2Color = action2Color;
        this.action2 = action2;
        this.onDismiss = onDismiss;
    }

    public final Function0 getAction1() {
        return this.action1;
    }

    public final int getAction1Color() {
        return this.action1Color;
    }

    public final String getAction1Text() {
        return this.action1Text;
    }

    public final Function0 getAction2() {
        return this.action2;
    }

    public final int getAction2Color() {
        return this.action2Color;
    }

    public final String getAction2Text() {
        return this.action2Text;
    }

    public final Function0 getOnDismiss() {
        return this.onDismiss;
    }

    @Override
    public final boolean equals(Object object) {
        PopupData popupData;
        if (this == object)
            return true;
        if (!(object instanceof PopupData))
            return false;
        popupData = (PopupData) object;
        if (
                !Intrinsics.areEqual(this.action1Text, popupData.action1Text)
                || this.action1Color != popupData.action1Color
                || !Intrinsics.areEqual(this.action1, popupData.action1)
                || !Intrinsics.areEqual(this.action2Text, popupData.action2Text)
                || this.action2Color != popupData.action2Color
                || !Intrinsics.areEqual(this.action2, popupData.action2)
                || !Intrinsics.areEqual(this.onDismiss, popupData.onDismiss)
        ) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calling hashCode on each field cannot throw, because the constructor rejected null for
        // every reference field.
        int result = this.action1Text.hashCode();
        // Colours are added as their int value, and each step multiplies the running result by 31
        // and wraps on overflow; a text hash h and colour c give 31*h + c at this point.
        result = (result * 31) + this.action1Color;
        result = (result * 31) + this.action1.hashCode();
        result = (result * 31) + this.action2Text.hashCode();
        result = (result * 31) + this.action2Color;
        result = (result * 31) + this.action2.hashCode();
        return (result * 31) + this.onDismiss.hashCode();
    }

    @Override
    public final String toString() {
        // Callbacks are printed with their own toString, so that part of the output depends on
        // their classes.
        return "PopupData(action1Text="
                + this.action1Text
                + ", action1Color="
                + this.action1Color
                + ", action1="
                + this.action1
                + ", action2Text="
                + this.action2Text
                + ", action2Color="
                + this.action2Color
                + ", action2="
                + this.action2
                + ", onDismiss="
                + this.onDismiss
                + ')';
    }
}
