/*
 * Draws a fixed overlay drawable placed left of its parent's center, fading with vertical distance
 * from that center. onAttach places the sprite and sets the drawable's alpha. drawInScene draws it
 * only up to the ROUND phase, and forced drawing plus an always-true visibility check keep it from
 * being culled.
 */
package app.scene2;


import kotlin.jvm.internal.Intrinsics;
import app.game.Game;
import app.resources3.DrawableRes;
import app.scene.SceneParams;

import game.state.RoundPhase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class FadingSprite extends ResourceSprite {
    private final Game game;
    private final int fadeStart;
    private final int fadeEnd;

    public FadingSprite(Context context, Game game) {
        super(context, DrawableRes.fadingOverlay);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(game, "game");
        this.game = game;
        this.fadeStart = 12;
        this.fadeEnd = 92;
        setForceDraw(true);
    }

    @Override
    protected void onAttach(ComponentNode parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent must be a SceneNode; a parent without bounds is treated as an empty rectangle
        // at the origin.
        SceneNode parentNode = (SceneNode) parent;
        SceneParams sceneParams = getSceneParams();
        if (sceneParams != null) {
            RectF bounds = sceneParams.getBounds();
            if (bounds != null) {
                SceneParams parentParams = parentNode.getSceneParams();
                RectF parentBounds;
                if (parentParams == null || (parentBounds = parentParams.getBounds()) == null) {
                    parentBounds = new RectF();
                }
                // The left edge goes two thirds of the width left of the parent's center, so one
                // third of the sprite lies right of that center.
                float shift = bounds.width() / 3.0f * 2.0f;
                bounds.offsetTo(parentBounds.centerX() - shift, bounds.top);
                // Fade out as the sprite moves away vertically from the parent's center
                float distance = bounds.centerY() - parentBounds.centerY();
                Drawable drawable = getDrawable();
                int fadeStart = this.fadeStart;
                // Alpha falls linearly from 255 at distance 12 to 0 at distance 92 and is clamped
                // outside that range. For example, distance 52 gives 255 × 0.5 = 127.5, truncated
                // to 127.
                drawable.setAlpha((int) Math.min(255.0f, Math.max(255 * (1 - (distance - fadeStart) / (this.fadeEnd - fadeStart)), 0.0f)));
            }
        }
    }

    @Override
    public void drawInScene(Canvas canvas, RectF viewPort, PointF perspectivePoint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
        if (this.game.getPhase().compareTo(RoundPhase.ROUND) <= 0) {
            super.drawInScene(canvas, viewPort, perspectivePoint);
        }
    }

    @Override
    public boolean isInViewPort(RectF viewPort, PointF point) {
        Intrinsics.checkNotNullParameter(viewPort, "viewPort");
        Intrinsics.checkNotNullParameter(point, "point");
        return true;
    }
}
