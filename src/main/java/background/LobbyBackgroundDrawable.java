package background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Drawn over the lobby's scrolling tiles, over the visible area: a fade at the bottom edge that
 * shows while the content (the level, in pixels) is taller than the area, so more tiles lie below.
 */
public final class LobbyBackgroundDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int fadeHeight;
    private int contentHeight;

    public LobbyBackgroundDrawable(Context context) {
        // 24dp of fade.
        this.fadeHeight = Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    public final void applyLevel(int level) {
        this.contentHeight = level;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.paint.setShader(new LinearGradient(0f, bounds.bottom - fadeHeight, 0f, bounds.bottom, 0x00000000, 0x4D000000, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Nothing more to scroll to: no fade.
        if (this.contentHeight <= bounds.height()) {
            return;
        }
        canvas.drawRect(bounds.left, bounds.bottom - fadeHeight, bounds.right, bounds.bottom, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
