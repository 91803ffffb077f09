/*
 * A StateListDrawable that fills one shared Path in a pressed, disabled or normal color, with
 * corners rounded by a CornerPathEffect. The colors and radius are fixed at construction. setPath
 * builds three child drawables over the same Path and registers them as states, so nothing is
 * drawn until it has run.
 */
package app.drawable2;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.StateListDrawable;

import app.ui.loading.BaseDrawable;
import app.ui.state.AnimationHelper;

public final class StateColorDrawable extends StateListDrawable {
    private final int cornerRadius;
    private final int normalColor;
    private final int pressedColor;
    private final int disabledColor;

    public StateColorDrawable(int cornerRadius, int normalColor, int pressedColor, int disabledColor) {
        this.cornerRadius = cornerRadius;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.disabledColor = disabledColor;
    }

    public final void setPath(Path path) {
        ColoredPathDrawable normal = new ColoredPathDrawable(path, this.normalColor, this.cornerRadius);
        ColoredPathDrawable pressed = new ColoredPathDrawable(path, this.pressedColor, this.cornerRadius);
        ColoredPathDrawable disabled = new ColoredPathDrawable(path, this.disabledColor, this.cornerRadius);
        // Entries are matched in the order they were added, so an entry added earlier takes
        // precedence, and a negated value matches when that state is off. Each call to setPath
        // appends three more entries, and entries from earlier calls still match first.
        addState(new int[]{16842919}, pressed);
        addState(new int[]{-16842910}, disabled);
        addState(new int[]{16842910}, normal);
        AnimationHelper.Instance.setFadeDuration(this, 100);
    }

    /**
     * Draws the given Path in one color. setAlpha changes only this child's own Paint.
     */
    private static final class ColoredPathDrawable extends BaseDrawable {
        private final Path path;
        private final Paint paint;

        public ColoredPathDrawable(Path path, int color, int cornerRadius) {
            this.path = path;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setPathEffect(new CornerPathEffect((float) cornerRadius));
            paint.setColor(color);
            this.paint = paint;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(this.path, this.paint);
        }

        @Override
        public void setAlpha(int alpha) {
            this.paint.setAlpha(alpha);
        }
    }
}
