/*
 * Composes a button from a state-colored background shape and a centered medium-weight label,
 * drawn in that order. It acts as the Drawable.Callback for both children, forwarding their
 * invalidate and schedule requests to its own host, and it passes state and alpha down to both.
 * The background shape comes from the Path given to setPath. That Path, together with the child
 * bounds, is applied only when setBounds runs while a path is set.
 */
package app.drawable2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import app.bridge.CoreAppKt;
import app.ui.loading.BaseDrawable;
import app.ui.loading.TextDrawable;
import app.ui.state.FontStyle;
import app.ui.state.FontWeight;

public final class TextButtonDrawable extends BaseDrawable implements Drawable.Callback {
    /**
     * Stored by setPath but applied only on the next setBounds.
     */
    private Path path;
    private final StateColorDrawable background;
    private final TextDrawable label;

    private final Context context;

    public TextButtonDrawable(Context context, int cornerRadius, String text, int textSize, int textColor, int normalColor, int pressedColor, int disabledColor) {
        this.context = context;

        background = new StateColorDrawable(cornerRadius, normalColor, pressedColor, disabledColor);
        label = createLabel(textSize, textColor);

        setText(text);

        // reroute invalidations from children to this drawable
        background.setCallback(this);
        label.setCallback(this);

        // no fade between states
        background.setEnterFadeDuration(-1);
        background.setExitFadeDuration(-1);
    }

    private TextDrawable createLabel(int textSize, int textColor) {
        // Runs after the constructor has assigned context, because the typeface lookup reads it
        // through the service locator.
        TextDrawable label = new TextDrawable(CoreAppKt.getServiceLocator(context).getFontProvider().getTypeface(FontWeight.MEDIUM, FontStyle.NORMAL));
        return label
                .setTextColor(textColor)
                .setAlign(Paint.Align.CENTER)
                .setFakeBold(true)
                .setTextSize(textSize);
    }

    public final void setPath(Path p) {
        this.path = p;
    }

    public final void setText(String text) {
        label.setText(text);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A hidden drawable skips both children.
        if (!isVisible()) {
            return;
        }
        background.draw(canvas);
        label.draw(canvas);
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        // Declared stateful so the host passes pressed and enabled states in through setState.
        return true;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        label.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        Path path = this.path;
        if (path != null) {
            // Each setBounds call with a path set calls background.setPath again, which appends
            // three more state entries to the background. Without a path, the children keep their
            // previous bounds.
            background.setPath(path);
            background.setBounds(left, top, right, bottom);
            label.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public boolean setState(int[] stateSet) {
        // Always reports a change, so the host redraws even when neither child changed.
        super.setState(stateSet);
        background.setState(stateSet);
        label.setState(stateSet);
        return true;
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
