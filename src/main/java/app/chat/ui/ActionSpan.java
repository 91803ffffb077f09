/*
 * Clickable text span that runs a stored no-argument function on each click; a null action is
 * rejected when the span is built.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.text.style.ClickableSpan;
import android.view.View;

final class ActionSpan extends ClickableSpan {
    private final Function0 action;

    public ActionSpan(Function0 action) {
        super();
        Intrinsics.checkNotNullParameter(action, "action");

        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        action.invoke();
    }
}
