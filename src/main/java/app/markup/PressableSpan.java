/*
 * Clickable text span that shows a short pressed highlight. A click sets the flag and redraws, and
 * 200 ms later a Handler clears the flag and redraws again. updateDrawState turns the flag into
 * the background color.
 */
package app.markup;

import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.portal.builders.ColorResolver;

public abstract class PressableSpan extends ClickableSpan {
    private boolean pressed;
    /**
     * Resolved once per span, with alpha 125 applied to the named color.
     */
    private final int pressedColor = ColorResolver.INSTANCE.resolveWithAlpha("colButtonLite", 125);

    private final void resetPressed(View view) {
        this.pressed = false;
        view.invalidate();
    }

    private static final void clearPressed(PressableSpan pressableSpan, View view) {
        Intrinsics.checkNotNullParameter(pressableSpan, "this$0");
        Intrinsics.checkNotNullParameter(view, "$widget");
        pressableSpan.resetPressed(view);
    }

    @Override
    public void onClick(final View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        this.pressed = true;
        widget.invalidate();
        // new Handler() binds to the calling thread's looper, so the reset runs on the thread that
        // handled the click, and the widget is held until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                PressableSpan.clearPressed(PressableSpan.this, widget);
            }
        }, 200L);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // A value of 0 is fully transparent, so an unpressed span draws no background. A subclass
        // that overrides onClick must call super to get the highlight.
        ds.bgColor = this.pressed ? this.pressedColor : 0;
    }
}
