package app.image;

import app.ui.loading.BaseDrawable;
import app.util.DrawableKt;

import com.fenbeza.views.DrawableIds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws one player status from the ranks strip, which holds four frames side by side; the frame is
 * chosen by the status index (0 to 3), as PlayerStatusView does for a view.
 */
public final class StatusDrawable extends BaseDrawable {
    private static final int FRAMES = 4;
    private final Drawable ranks;
    private int index;

    public StatusDrawable(Context context) {
        this.ranks = DrawableKt.getDrawableOrThrow(context, DrawableIds.cardRanksSmall).mutate();
    }

    /** The status ordinal; ImageRepository calls it setIndex. */
    public final void setStatus(int status) {
        this.index = status;
        invalidateSelf();
    }

    public final void setIndex(int index) {
        setStatus(index);
    }

    @Override
    public int getIntrinsicWidth() {
        return ranks.getIntrinsicWidth() / FRAMES;
    }

    @Override
    public int getIntrinsicHeight() {
        return ranks.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        ranks.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        if (index < 0 || index >= FRAMES) {
            return;
        }
        Rect bounds = getBounds();
        int count = canvas.save();
        try {
            // The strip is scaled so that one frame fills the bounds, then shifted to the frame.
            canvas.clipRect(bounds);
            ranks.setBounds(bounds.left - index * bounds.width(), bounds.top,
                    bounds.left + (FRAMES - index) * bounds.width(), bounds.bottom);
            ranks.draw(canvas);
        } finally {
            canvas.restoreToCount(count);
        }
    }
}
