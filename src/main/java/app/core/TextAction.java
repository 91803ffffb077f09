/*
 * A timed action that carries display text, in addition to the start time, action string and end
 * time kept by TimedAction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TextAction extends TimedAction {
    private final CharSequence text;

    public TextAction(long startMillis, long endMillis, String action, CharSequence text) {
        super(startMillis, action, endMillis, null);
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final CharSequence getText() {
        return this.text;
    }

    @Override
    public String toString() {
        // The start time is left out of the printed form.
        return "(" + this.text + ", " + getAction() + ", " + getEndMillis() + ")";
    }
}
